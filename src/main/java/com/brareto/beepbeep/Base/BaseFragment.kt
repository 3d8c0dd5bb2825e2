/*
 * Base for fragments. onCreateView inflates the subclass layout, creates the preferences helper,
 * binds views with ButterKnife and Spork, and then hands the view to initViews, so subclasses can
 * use bound views and preferences there. A spinner dialog is created lazily and reused across
 * showProgress calls, and onDestroyView dismisses it. The class also offers a list animation
 * helper and a success toast.
 */
package com.brareto.beepbeep.Base

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.GlobalPreferences
import dmax.dialog.SpotsDialog
import es.dmoral.toasty.Toasty
import io.github.sporklibrary.Spork

abstract class BaseFragment : Fragment() ,View.OnClickListener{
    private var dialog: AlertDialog? = null
    protected abstract fun getLayoutId(): Int
    protected abstract fun initViews(v: View)
    private var savedInstanceState: Bundle? = null
    lateinit var globalPreferences: GlobalPreferences
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(getLayoutId(), container, false)
        // context!! throws if the fragment has no host at this point.
        globalPreferences=GlobalPreferences(context!!)
        this.savedInstanceState = savedInstanceState
        ButterKnife.bind(this, view)
        Spork.bind(this)
        // initViews runs last so that bindings and globalPreferences are ready before subclass
        // setup.
        initViews(view)
        return view
    }
    protected fun showProgress() {
        if (dialog == null) {
            dialog = SpotsDialog(context, R.style.Custom)
        }
        dialog!!.show()
    }

    protected fun hideProgress() {
        if (dialog != null) dialog!!.dismiss()
    }

    override fun onDestroyView() {
        hideProgress()
        super.onDestroyView()
    }
    protected fun runLayoutAnimation(recyclerView: RecyclerView) {
        val context: Context = recyclerView.getContext()
        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)

        recyclerView.layoutAnimation = controller
        // An adapter must already be set; the data refresh makes the newly loaded layout animation
        // play on the next layout pass.
        recyclerView.adapter!!.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected fun showSuccessToast(message: String) {
        Toasty.success(context!!, message, 3).show()
    }
}
