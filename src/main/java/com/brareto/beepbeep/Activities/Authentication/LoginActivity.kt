/*
 * Runs the login screen. At startup it requests the Firebase instance token and stores it as the
 * device id in globalPreferences. Login sends the phone number, password, stored language and that
 * device id to UserRepository. The reply decides the next screen: an active account is marked
 * logged in and replaces the task with MainActivity, while any other account has its data stored
 * and is sent to ActiviationAcountActivity. Buttons also open registration, forgot password, and a
 * visitor entry into MainActivity.
 */
package com.brareto.beepbeep.Activities.Authentication

import android.content.Intent
import android.util.Log
import android.widget.EditText

import butterknife.OnClick

import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.R
import com.google.firebase.iid.FirebaseInstanceId

class LoginActivity : ParentActivity() {
    /**
     * Stays empty until the Firebase success callback assigns it.
     */
    internal var newToken = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_login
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

        // Passing the activity scopes the listener so that it is removed when the activity stops,
        // and a late result is then dropped.
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(this) { instanceIdResult ->
            newToken = instanceIdResult.token
            Log.e("newToken", newToken)
            // login reads device_Id from globalPreferences, so a login tapped before this callback
            // runs sends whatever value was stored earlier.
            globalPreferences.storeDevice(newToken)
        }

    }

    @OnClick(R.id.tv_register_now)
    internal fun registerNow() {
        startActivity(Intent(this, RegistrationActivity::class.java))
    }
    @OnClick(R.id.forget_password)
    internal fun forget_password(){
        startActivity(Intent(this,ForgetPasswordActivity::class.java))

    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }

    @OnClick(R.id.btn_login)
    internal fun login() {

        // The phone number is checked before the password, so only the first empty field is
        // reported per tap.
        if (findViewById<EditText>(R.id.et_phone_no)!!.text.toString() == "") {
            showSuccessToastResId(R.string.message_chk_phone)
        }
        else if (findViewById<EditText>(R.id.et_password)!!.text.toString() == "") {
            showSuccessToastResId(R.string.message_chk_password)
        }
        else {


            showProgress()

            UserRepository.onLogin(globalPreferences.language,findViewById<EditText>(R.id.et_phone_no)!!.text.toString(),findViewById<EditText>(R.id.et_password)!!.text.toString(),globalPreferences.device_Id,object :NetworkResponseListener<UserModel>{
                override fun onError() {
                    hideProgress()

                }

                override fun onResponseReceived(userModel: UserModel?) {

                    hideProgress()
                    // A null model shows a warning and leaves the user on this screen.
                    if (userModel != null){
                        val intent: Intent

                        // Only the exact string "active" counts as activated. Any other value,
                        // including null, takes the activation branch.
                        if (userModel.active=="active") {
                            showSuccessToast(getString(R.string.toast_login_succes))
                            globalPreferences.storeLoginStatus(true)
                            globalPreferences.storeUserData(userModel)
                            globalPreferences.storeToken(userModel.token!!)
                            intent = Intent(applicationContext, MainActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        } else {
                            // The login status is not stored here. The activation screen stores it
                            // after a code is accepted, and the user id and token saved here are
                            // what that screen sends.
                            globalPreferences.storeUserData(userModel)
                            globalPreferences.storeToken(userModel.token!!)
                            intent = Intent(applicationContext, ActiviationAcountActivity::class.java)
                        }
                        startActivity(intent)
                    }
                    else {
                        showWarningToast("error_model")
                    }
                }


            })
        }
    }

    @OnClick(R.id.btn_login_as_visitor)
    internal fun onBtnLoginAsVisitorClick() {
        // Visitors reach MainActivity without any login status, user data or token being stored.
        val intent = Intent(applicationContext, MainActivity::class.java)
        // set the new task and clear flags
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }
}
