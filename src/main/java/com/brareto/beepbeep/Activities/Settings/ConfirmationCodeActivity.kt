/*
 * Resets the account password: the user enters a confirmation code and a new password twice, and
 * the code and password are sent to UserRepository.onResetePassword together with the stored
 * language and auth token. The validation steps each check one field, mark that EditText with an
 * error and move focus to it, and the chain stops at the first failure. On a reply the screen
 * hides progress, shows a success toast and opens LoginActivity in a cleared task. On error it
 * only hides the progress indicator.
 */
package com.brareto.beepbeep.Activities.Settings

import android.content.Intent
import android.widget.EditText

import butterknife.OnClick

import com.brareto.beepbeep.Activities.Authentication.LoginActivity
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Util

class ConfirmationCodeActivity : ParentActivity() {
    private fun validateCode(): Boolean {
        val codeLayout = findViewById<EditText>(R.id.et_confirmation_code)
        // The trim predicate drops spaces and control characters at both ends, so input such as "
        // " counts as empty and is rejected.
        if (codeLayout.text.toString().trim { it <= ' ' }.isEmpty()) {
            codeLayout.error = getString(R.string.empty)
            Util.requestFocus(codeLayout, window)
            return false
        }
        return true
    }

    private fun validateNewPassword(): Boolean {
        val newPasswordLayout = findViewById<EditText>(R.id.et_password)
        if (newPasswordLayout.text.toString().trim { it <= ' ' }.isEmpty()) {
            newPasswordLayout.error = getString(R.string.empty)
            Util.requestFocus(newPasswordLayout, window)
            return false
        }
        return true
    }

    private fun validateConfirm_Password(): Boolean {
        val newPasswordLayout = findViewById<EditText>(R.id.et_password)
        val confirmLayout = findViewById<EditText>(R.id.et_confirm_password)
        // Compares the raw, untrimmed texts, so "abc" and "abc " count as different. The mismatch
        // error is placed on the new-password field, not the confirm field.
        if (newPasswordLayout.text.toString() != confirmLayout.text.toString()) {
            newPasswordLayout.error = getString(R.string.password_not_match)
            Util.requestFocus(newPasswordLayout, window)
            return false
        }
        return true
    }

    private fun validateConfirmNewPassword(): Boolean {
        val confirmLayout = findViewById<EditText>(R.id.et_confirm_password)
        if (confirmLayout.text.toString().trim { it <= ' ' }.isEmpty()) {
            confirmLayout.error = getString(R.string.empty)
            Util.requestFocus(confirmLayout, window)
            return false
        }
        return true
    }

    /**
     * The order of checks is fixed: code, confirm field, new password, then the match. It stops at
     * the first false, so only one field shows an error at a time. For example, a blank code with
     * differing passwords flags only the code field.
     */
    private fun validationChangePassword(): Boolean {
        if (!validateCode()) {
            return false
        } else if (!validateConfirmNewPassword()) {
            return false
        } else if (!validateNewPassword()) {
            return false
        } else if (!validateConfirm_Password()) {
            return false
        }
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_confirmation_code
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isHomeUpEnabled(): Boolean {
        return true
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun initViews() {

    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }

    @OnClick(R.id.btn_confirm)
    internal fun confirmCode() {
        // The request is sent only when every check passes, and progress is shown before it so
        // that both callbacks can hide it.
        if (validationChangePassword()) {
            showProgress()
            UserRepository.onResetePassword(globalPreferences.language,
                    globalPreferences.userAuthToken,
                    findViewById<EditText>(R.id.et_confirmation_code).text.toString(),
                    findViewById<EditText>(R.id.et_password).text.toString(),
                    object :
                            NetworkResponseListener<UserModel> {
                        override fun onResponseReceived(response: UserModel?) {
                            hideProgress()
                            showSuccessToast(getString(R.string.msg_succ_passswrod_change))
                            val intent = Intent(applicationContext, LoginActivity::class.java)
                            // NEW_TASK together with CLEAR_TASK empties the current task before
                            // LoginActivity starts, so Back cannot return to this screen.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)

                        }

                        override fun onError() {
                            hideProgress()
                        }
                    })


        }
    }
}
