/*
 * Collects name, phone, email, password and a map-picked address, checks that none is blank, and
 * sends them with the stored language and device id to UserRepository.onRegester. The address
 * comes back through onActivityResult from ActivityDetectLocation and is kept in mLat, mLng and
 * mAddress, which register reads. On a non-null reply, the user data and token are stored and the
 * activation screen replaces this one.
 */
package com.brareto.beepbeep.Activities.Authentication

import android.app.Activity
import android.content.Intent
import android.widget.EditText

import com.brareto.beepbeep.Activities.Common.ActivityDetectLocation
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Constant
import com.brareto.beepbeep.Utils.Util

import kotlinx.android.synthetic.main.activity_registration.*

/**
 * Sign-up screen. The address is picked on the map; a new account is not active yet, so the
 * user goes on to the activation code, as login does for an inactive account.
 */
class RegistrationActivity : ParentActivity() {
    // Coordinates are kept as the text form of the doubles from the map screen; for example, 30.05
    // becomes "30.05". All three stay null until a location is picked.
    internal var mLat: String? = null
    internal var mLng: String? = null
    internal var mAddress: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_registration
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

    override fun shouldHideKeyboard(): Boolean {
        return false
    }

    override fun initViews() {
        tv_address.setOnClickListener {
            startActivityForResult(Intent(this, ActivityDetectLocation::class.java), Constant.RequestCode.GETLOCATION)
        }
        btn_register.setOnClickListener { register() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.RequestCode.GETLOCATION) {
            // data!! throws if an OK result arrives without an intent. A missing coordinate extra
            // reads as 0.0 and is stored as "0.0".
            mLat = data!!.getDoubleExtra("lat", 0.0).toString()
            mLng = data.getDoubleExtra("lng", 0.0).toString()
            mAddress = data.getStringExtra("address")
            tv_address.text = mAddress
            // Clears the error that register puts on this field when no address has been chosen.
            tv_address.error = null
        }
    }

    /**
     * False, with the error on the field, when it is empty.
     */
    private fun validate(editText: EditText, messageId: Int): Boolean {
        // The trim drops every char up to and including space, so a field holding only spaces or
        // tabs counts as empty.
        if (editText.text.toString().trim { it <= ' ' }.isEmpty()) {
            editText.error = getString(messageId)
            Util.requestFocus(editText, window)
            return false
        }
        return true
    }

    private fun register() {
        // The || chain stops at the first failing field, so only that one gets an error and focus.
        // Fields are checked in order: name, phone, email, password.
        if (!validate(et_name, R.string.empty) || !validate(et_phone_no, R.string.message_chk_phone)
            || !validate(et_email, R.string.empty) || !validate(et_password, R.string.message_chk_password)) {
            return
        }
        // Only mAddress is checked, but mLat and mLng are set on the same path just before it, so
        // the !! on them below holds once an address is picked.
        if (mAddress == null) {
            tv_address.error = getString(R.string.empty)
            showWarningToast(getString(R.string.empty))
            return
        }
        showProgress()
        UserRepository.onRegester(globalPreferences.language, et_name.text.toString(), et_phone_no.text.toString(),
            et_email.text.toString(), mLat!!, mLng!!, mAddress!!, et_password.text.toString(),
            globalPreferences.device_Id, object : NetworkResponseListener<UserModel> {
                override fun onError() {
                    hideProgress()
                }

                override fun onResponseReceived(userModel: UserModel?) {
                    hideProgress()
                    if (userModel != null) {
                        globalPreferences.storeUserData(userModel)
                        // token!! throws when the reply has no token, and by then the user data
                        // has already been stored.
                        globalPreferences.storeToken(userModel.token!!)
                        startActivity(Intent(this@RegistrationActivity, ActiviationAcountActivity::class.java))
                        // finish removes the sign-up screen, so going back from activation does
                        // not return here.
                        finish()
                    } else {
                        showWarningToast("error_model")
                    }
                }
            })
    }
}
