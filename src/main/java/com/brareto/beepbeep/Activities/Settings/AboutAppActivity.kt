/*
 * Shows the about text in the user's language, loaded from GeneralRepository into a scrollable
 * text view. initViews shows progress before the request, and both callbacks hide it again; a
 * response fills the text from its about field.
 */
package com.brareto.beepbeep.Activities.Settings

import android.text.method.ScrollingMovementMethod

import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.TermsModel.TermsModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.GeneralRepository
import com.brareto.beepbeep.R

import kotlinx.android.synthetic.main.activity_about_app.*

class AboutAppActivity : ParentActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_about_app
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isHomeUpEnabled(): Boolean {
        return true
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.about_app))
        // Lets the TextView scroll its own content when the text is longer than the view.
        tv_about_app.setMovementMethod(ScrollingMovementMethod())
        showProgress()
        GeneralRepository.getAbout(globalPreferences.language, object : NetworkResponseListener<TermsModel> {
            override fun onResponseReceived(response: TermsModel?) {
                hideProgress()
                // A null response sets the text to null, which leaves the view empty.
                tv_about_app.text = response?.about
            }

            override fun onError() {
                hideProgress()
            }

        })
    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }
}
