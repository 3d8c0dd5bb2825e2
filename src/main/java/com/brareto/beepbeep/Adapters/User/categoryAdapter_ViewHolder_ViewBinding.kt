/*
 * Binds and releases the name, icon and container views of a categoryAdapter.ViewHolder. The
 * constructor finds each view by id in the tile and stores it in the holder. unbind drops the
 * holder reference before clearing those fields, so a second call throws IllegalStateException.
 */
package com.brareto.beepbeep.Adapters.User

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.brareto.beepbeep.R

class `categoryAdapter$ViewHolder_ViewBinding` @UiThread constructor(target: categoryAdapter.ViewHolder, view: View) : Unbinder {
    private var target: categoryAdapter.ViewHolder? = target


  init {
        target.modelName = Utils.findRequiredViewAsType(view, R.id.brand_name, "field 'modelName'", TextView::class.java)
        target.cat_img = Utils.findRequiredViewAsType(view, R.id.cat_img, "field 'cat_img'", ImageView::class.java)
      // container is looked up as a plain View with no type check, matching the holder's
      // View-typed field.
      target.container = Utils.findRequiredView(view, R.id.container, "field 'container'")

    }

    override fun unbind() {
        val target = this.target
                ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // lateinit properties can't be set to null from Kotlin, so their backing fields are cleared directly
        target.javaClass.getField("modelName").set(target, null)
        target.javaClass.getField("cat_img").set(target, null)
        target.javaClass.getField("container").set(target, null)
    }
}
