/*
 * Base for dialogs whose subclasses supply only a layout id. onCreate builds a titleless,
 * centered, full-width, cancelable window with a transparent background, binds views, and then
 * creates the preferences helper.
 */
package com.brareto.beepbeep.Base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import butterknife.ButterKnife
import com.brareto.beepbeep.Utils.GlobalPreferences

abstract class BaseDialog(context: Context) : Dialog(context) {
    protected abstract val layoutId: Int
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutId)
        getWindow()!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        getWindow()!!.setGravity(Gravity.CENTER)
        getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(true)
        ButterKnife.bind(this)
        globalPreferences = GlobalPreferences(context)
    }

    /**
     * This is assigned only at the end of onCreate, so reading it before the dialog is first
     * created throws.
     */
    lateinit var globalPreferences: GlobalPreferences

}
