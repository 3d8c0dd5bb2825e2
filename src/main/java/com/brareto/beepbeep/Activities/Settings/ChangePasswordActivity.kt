/*
 * Collects the old, new and confirmation passwords, checks them locally, and sends the change to
 * UserRepository with the stored language and auth token. A click on the confirm button runs
 * validationChangePassword, which stops at the first failing check and marks that field with an
 * error and focus. The request is sent only when every check passes. On success a toast is shown
 * and the screen closes; on error only the progress is hidden.
 */
package com.brareto.beepbeep.Activities.Settings

import butterknife.OnClick

import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Util

import kotlinx.android.synthetic.main.activity_change_ppassword.*

class ChangePasswordActivity : ParentActivity()  {

    private fun validateConfirmNewPassword(): Boolean {
        // Trimming every char at or below ' ' treats input made only of spaces or control
        // characters as empty.
        val confirmPassword = et_passwordconfirm.getText().toString().trim { it <= ' ' }
        if (confirmPassword.isEmpty()) {
            et_passwordconfirm.error =getString(R.string.empty)
            Util.requestFocus(et_passwordconfirm, window)
            return false
        }
        return true
    }

    private fun validateConfirm_Password(): Boolean {
        // Compared without trimming, so "abc " and "abc" do not match, even though each passes its
        // own empty check.
        val confirmPassword = et_passwordconfirm.text.toString()
        val newPassword = et_newpassword.text.toString()
        if (!confirmPassword.equals(newPassword)) {
            et_passwordconfirm.error =getString(R.string.password_not_match)
            Util.requestFocus(et_passwordconfirm, window)
            return false
        }
        return true
    }

    private fun validateNewPassword(): Boolean {
        val newPassword = et_newpassword.text!!.toString().trim { it <= ' ' }
        if (newPassword.isEmpty()) {
            et_newpassword.error = getString(R.string.empty)
            Util.requestFocus(et_newpassword, window)
            return false
        }
        return true
    }

    private fun validateOldPassword(): Boolean {
        val oldPassword = et_oldpassword.getText().toString().trim { it <= ' ' }
        if (oldPassword.isEmpty()) {
            et_oldpassword.error =getString(R.string.empty)
            Util.requestFocus(et_oldpassword, window)
            return false
        }
        return true
    }

    // Runs the checks in order: old, new and confirm must be non-empty, then confirm must match
    // new; if both old is empty and confirm does not match, only the old field shows an error.
    private fun validationChangePassword(): Boolean {
        if (!validateOldPassword()) {
            return false
        }
        if (!validateNewPassword()) {
            return false
        }
        if (!validateConfirmNewPassword()) {
            return false
        }
        return if (!validateConfirm_Password()) {
            false
        } else true

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_ppassword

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
        setToolbarTitle(getString(R.string.change_password))
    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }

    @OnClick(R.id.btn_confirm)
    internal fun onClick() {
        if (validationChangePassword()) {
            showProgress()
            // Sends the untrimmed field text, not the trimmed values used in the empty checks.
            UserRepository.onChangePassword(globalPreferences.language,globalPreferences.userAuthToken, et_oldpassword.getText().toString(), et_newpassword.text.toString(), object : NetworkResponseListener<UserModel> {
                override fun onResponseReceived(response: UserModel?) {
                    hideProgress()
                   showSuccessToastRes(R.string.password_chnged_succesfully)
                    finish()
                }

                // The screen stays open with the entered values so the user can retry; this
                // callback shows no message itself.
                override fun onError() {
                    hideProgress()
                }
            })
        }
    }
}
