/*
 * Runs the forgot-password screen. Its only action takes the phone number typed by the user and
 * sends it, along with the stored language, to UserRepository.onForgetPassword. The user data and
 * token from the reply are saved to globalPreferences before ConfirmationCodeActivity is started,
 * so that screen opens with them already stored.
 */
package com.brareto.beepbeep.Activities.Authentication

import android.content.Intent
import android.widget.EditText

import butterknife.OnClick

import com.brareto.beepbeep.Activities.Settings.ConfirmationCodeActivity
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.R

class ForgetPasswordActivity : ParentActivity() {
    /**
     * Assigned to this in initViews and not read anywhere else in this class.
     */
    lateinit var activity: ForgetPasswordActivity
    override fun getLayoutId(): Int {
        return R.layout.activity_forget_password
    }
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
        activity = this
    }
    override fun shouldHideKeyboard(): Boolean {
        return false
    }


    @OnClick(R.id.btn_save)
    internal fun sendPhone() {
        // The field is looked up again by id on each access, and only an exactly empty string
        // counts as missing.
        if (findViewById<EditText>(R.id.et_phone_no)!!.text.toString() == "") {
            findViewById<EditText>(R.id.et_phone_no)!!.error = getString(R.string.message_chk_phone)
            showWarningToast(getString(R.string.message_chk_phone))
        } else {


            showProgress()

            UserRepository.onForgetPassword(globalPreferences.language, findViewById<EditText>(R.id.et_phone_no)!!.text.toString(),object :NetworkResponseListener<UserModel>{
                override fun onError() {
                    // On failure the progress indicator is closed and the user stays on this
                    // screen, with no message shown.
                    hideProgress()

                }

                override fun onResponseReceived(userModel: UserModel?) {

                    hideProgress()

                    // The !! operators throw a NullPointerException if the reply has no model or
                    // the model has no token.
                    globalPreferences.storeUserData(userModel!!)
                    globalPreferences.storeToken(userModel.token!!)
                    val intent = Intent(this@ForgetPasswordActivity, ConfirmationCodeActivity::class.java)
                    startActivity(intent)
                }


            })
        }
    }





}
