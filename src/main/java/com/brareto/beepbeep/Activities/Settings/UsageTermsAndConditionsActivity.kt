/*
 * Fetches the terms and conditions in the user's stored language and shows them in the about-app
 * layout's text view. It follows the same steps as the privacy screen but reads the terms field of
 * the returned model. Progress is shown before the request and hidden in both callbacks.
 */
package com.brareto.beepbeep.Activities.Settings

import android.text.method.ScrollingMovementMethod
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.TermsModel.TermsModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.GeneralRepository
import com.brareto.beepbeep.R
import kotlinx.android.synthetic.main.activity_about_app.*

class UsageTermsAndConditionsActivity : ParentActivity() {
    override fun getLayoutId(): Int = R.layout.activity_about_app

    override fun isFullScreen(): Boolean = false

    override fun isHomeUpEnabled(): Boolean = true

    override fun hasToolbar(): Boolean= true
    override fun initViews() {
        setToolbarTitle(getString(R.string.terms_and_conditions))

        // Lets the long terms text scroll inside the text view.
        tv_about_app.setMovementMethod(ScrollingMovementMethod());
        showProgress()
        GeneralRepository.getTerms(
            lang = globalPreferences.language,
            object : NetworkResponseListener<TermsModel> {
                // On error nothing is written to the text view, and only the progress indicator is
                // hidden.
                override fun onError() {
                    hideProgress()
                }

                override fun onResponseReceived(terms: TermsModel?) {
                    hideProgress()
                    // A null model sets the text to null, which a TextView shows as empty.
                    tv_about_app.text = terms?.terms
                }
            })
    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }
}
