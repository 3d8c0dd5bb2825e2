/*
 * Runs the account activation screen. A two-minute countdown starts when the views are set up.
 * When it ends, the countdown is hidden and the resend link is shown. A resend restarts the
 * countdown. Submitting a non-empty code sends it to UserRepository together with the language,
 * auth token and user id read from globalPreferences. A successful reply marks the user as logged
 * in and replaces the task with MainActivity.
 */
package com.brareto.beepbeep.Activities.Authentication

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import cn.iwgang.countdownview.CountdownView

import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.R

/**
 * The lateinit view fields are filled by ButterKnife binding, and accessing one before that throws
 * UninitializedPropertyAccessException, so initViews and the click handlers rely on binding having
 * happened first.
 */
class ActiviationAcountActivity : ParentActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_active_acount

    }
    @BindView(R.id.timer)
    lateinit var timer:CountdownView
    /**
     * Swapped with the timer: this link is made visible when the countdown ends and made invisible
     * again after a successful resend.
     */
    @BindView(R.id.mResend_code)
    lateinit var mResend_code:TextView
    @BindView(R.id.btn_save)
    lateinit var btnSave:Button
    @BindView(R.id.et_code)
    lateinit var etCode: EditText


    override fun isFullScreen(): Boolean {
        return false
    }
    override fun isHomeUpEnabled(): Boolean {
        return false
    }
    override fun hasToolbar(): Boolean {
        return false
    }
    override fun initViews() {
        // 1000*60*2 is 120000 milliseconds, which is two minutes. The product is computed as an
        // Int and only then widened to Long for start.
        timer.start((1000*60*2).toLong())
        for(i in 0..999){
            timer.updateShow(i.toLong())
        }
        // The listener is registered once here and stays attached, so the countdown restarted in
        // onResendCode also reveals the resend link when it finishes.
        timer.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
            override fun onEnd(cv: CountdownView?) {
                mResend_code.visibility= View.VISIBLE
                timer.visibility=View.INVISIBLE
            }

        })
            btnSave.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Only an exactly empty string is rejected, so a code made only of spaces is
                    // still sent to the server.
                    if (etCode.text.toString() == ""){
                        showWarningToast(getString(R.string.error_code))
                        etCode.error = getString(R.string.error_code)
                    }
                    else {
                        // The stored user id and token identify which account the typed code
                        // activates, so they must already be in globalPreferences from the login
                        // or registration step.
                        UserRepository.onActiveAcount(globalPreferences.language, globalPreferences.userAuthToken, globalPreferences.userId, etCode.text.toString(), object : NetworkResponseListener<UserModel> {
                            override fun onError() {
                                hideProgress()
                                showSuccessToastResId(R.string.connection_error)
                            }

                            override fun onResponseReceived(response: UserModel?) {

                                hideProgress()
                                showSuccessToast(getString(R.string.toast_login_succes))
                                // This is the point where the session becomes logged in.
                                // LoginActivity deliberately skips storing this flag for accounts
                                // that are not active yet.
                                globalPreferences.storeLoginStatus(true)

                                val intent = Intent(this@ActiviationAcountActivity, MainActivity::class.java)

                                // NEW_TASK combined with CLEAR_TASK discards the existing task, so
                                // pressing back in MainActivity does not return to the login or
                                // activation screens.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                            }

                        })
                    }


                }
            })


    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }

    @OnClick(R.id.mResend_code)
    internal fun onResendCode() {
        // Both callbacks below call hideProgress, so the progress indicator is dismissed on
        // success and on failure.
        showProgress()
        UserRepository.onResendCode(globalPreferences.language,globalPreferences.userAuthToken,globalPreferences.userId,object : NetworkResponseListener<UserModel> {
            override fun onError() {
                hideProgress()
                showSuccessToastResId(R.string.connection_error)
            }

            override fun onResponseReceived(response: UserModel?) {

                hideProgress()
                showSuccessToast(getString(R.string.toast_confirm_send))
                mResend_code.visibility=View.INVISIBLE
                timer.visibility=View.VISIBLE
                // Restarts with the same 120000 ms duration as initViews, giving the user another
                // two-minute window before the link reappears.
                timer.start((1000*60*2).toLong())
            }

        })


    }

}
