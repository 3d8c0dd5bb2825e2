/*
 * Fetches the privacy text in the user's stored language and shows it in the about-app layout's
 * text view. initViews sets the title, makes the text view scroll, shows progress and sends the
 * request. Both callbacks hide progress.
 */
package com.brareto.beepbeep.Activities.Settings

import android.text.method.ScrollingMovementMethod
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.TermsModel.TermsModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.GeneralRepository
import com.brareto.beepbeep.R
import kotlinx.android.synthetic.main.activity_about_app.*

class PrivacyActivity : ParentActivity() {
    override fun getLayoutId(): Int = R.layout.activity_about_app

    override fun isFullScreen(): Boolean =false

    override fun isHomeUpEnabled(): Boolean = true

    override fun hasToolbar(): Boolean = true

    override fun initViews() {
        setToolbarTitle(getString(R.string.privacy))

        // Lets the text view scroll its own content when the text is taller than the view.
        tv_about_app.setMovementMethod(ScrollingMovementMethod());

        showProgress()
        GeneralRepository.getPrivacy(lang = globalPreferences.language,  object :NetworkResponseListener<TermsModel>{
            override fun onError() {
                hideProgress()
            }

            override fun onResponseReceived(terms: TermsModel?) {
                hideProgress()
                // A null model sets the text to null, which a TextView shows as empty.
                tv_about_app.text = terms?.privacy
            }
        })
    }

    override fun shouldHideKeyboard(): Boolean {
    return false
    }

}
