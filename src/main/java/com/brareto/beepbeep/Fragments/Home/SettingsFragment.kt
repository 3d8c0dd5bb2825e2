/*
 * Shows the settings menu, where each row opens its own screen. Most rows are bound with @OnClick,
 * but the notification row is wired by hand in initViews. Two rows open browser pages whose
 * address is built from RetrofitClient.BACKEND, with a fixed fallback when it is null. Logging out
 * first asks for confirmation, then reports the device id to the server. It then clears the local
 * session in both the success and the error callback, so signing out never depends on the server
 * reply.
 */
package com.brareto.beepbeep.Fragments.Home

import android.content.DialogInterface
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AlertDialog

import butterknife.OnClick

import com.brareto.beepbeep.Activities.Authentication.SplashActivity
import com.brareto.beepbeep.Activities.Settings.AboutAppActivity
import com.brareto.beepbeep.Activities.Settings.ComplaintsAndSuggestionsActivity
import com.brareto.beepbeep.Activities.Settings.EditProfileActivity
import com.brareto.beepbeep.Activities.Settings.LanguageSettingActivity
import com.brareto.beepbeep.Activities.Settings.NotificationSettingActivity
import com.brareto.beepbeep.Activities.Settings.PrivacyActivity
import com.brareto.beepbeep.Activities.Settings.UsageTermsAndConditionsActivity
import com.brareto.beepbeep.Base.BaseFragment
import com.brareto.beepbeep.FCM.FCMHandler
import com.brareto.beepbeep.Network.Model.UtilModel.UtilModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Networking.RetrofitClient
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Util

class SettingsFragment : BaseFragment() {
    @OnClick(R.id.onEditProfile)
    fun editProfile() {
        startActivity(Intent(context, EditProfileActivity::class.java))
    }

    override fun initViews(view: View) {
        // The row must exist in the layout; if findViewById finds nothing, the call on its result
        // throws.
        view.findViewById<View>(R.id.onNotificationSetting).setOnClickListener { startActivity(Intent(context, NotificationSettingActivity::class.java)) }
    }

    override fun onClick(v: View?) {}

    @OnClick(R.id.onAboutApp)
    fun aboutApp() {
        startActivity(Intent(context, AboutAppActivity::class.java))
    }

    @OnClick(R.id.onPrivacy)
    fun privacy() {
        startActivity(Intent(context, PrivacyActivity::class.java))
    }

    @OnClick(R.id.usage_terms)
    fun usage_terms() {
        startActivity(Intent(context, UsageTermsAndConditionsActivity::class.java))
    }

    @OnClick(R.id.onLanguageSetting)
    fun languageSetting() {
        startActivity(Intent(context, LanguageSettingActivity::class.java))
    }

    @OnClick(R.id.onComplaintsAndSuggestions)
    fun complaintsAndSuggestions() {
        startActivity(Intent(context, ComplaintsAndSuggestionsActivity::class.java))
    }
   @OnClick(R.id.work_as_delegate)
   fun workAsDelegate() {
       // Opens the delegate form in the browser (the backend's, when beepbeep.backend is set); context must still be attached, or the !! throws.
       Util.onOpenBrowser(context!!,RetrofitClient.BACKEND?.let { "$it/delegation" } ?: "https://service.example/delegation")
   }
    @OnClick(R.id.onCharge_balance)
    fun onCharge(){
        // Same pattern as the delegate link: the payment path is appended to the backend base, or
        // the fixed address is used when BACKEND is null.
        Util.onOpenBrowser(context!!,RetrofitClient.BACKEND?.let { "$it/payment" } ?: "https://service.example/payment")

    }
    @OnClick(R.id.onLogOut)
    fun onLogOut() {
        val alertDialog = AlertDialog.Builder(context!!)
        alertDialog.setTitle(R.string.app_name)
        alertDialog.setIcon(R.mipmap.logo)
        // Not cancelable, so the user has to choose yes or cancel explicitly.
        alertDialog.setMessage(R.string.message_logout).setCancelable(false)
                .setPositiveButton(R.string.yes, DialogInterface.OnClickListener { dialogInterface, i ->
                    dialogInterface.dismiss()
                    showProgress()
                    // Requires stored userData, and its device_id must be non-null when passed
                    // below; otherwise a !! throws before any request is sent.
                    Util.onPrintLog(globalPreferences.userData!!.device_id)
                    UserRepository.onLogOut(globalPreferences.language,
                            globalPreferences.userAuthToken,
                            globalPreferences.userData!!.device_id!!,object : NetworkResponseListener<UtilModel?> {
                        override fun onError() {
                            hideProgress()
                            // A failed request still ends the session locally, so the user is
                            // signed out even when the server cannot be reached.
                            logOut()
                        }

                        override fun onResponseReceived(response: UtilModel?) {
                            hideProgress()
                            logOut()
                        }
                    })

                })
                .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { dialog, i -> dialog.cancel() })
        alertDialog.show()
    }

    /**
     * Clears the stored session, stops FCM, then restarts at SplashActivity in a cleared task, so
     * no screen from the signed-in session stays on the back stack.
     */
    fun logOut() {
        globalPreferences.LogOut()
        FCMHandler.disableFCM()
        val refresh = Intent(context, SplashActivity::class.java)
        refresh.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(refresh)
    }

    @OnClick(R.id.onShareApp)
    fun onShareApp() {
        // Like the other browser and share actions, needs an attached context, or context!!
        // throws.
        Util.ShareApp(context!!)
    }

    override fun getLayoutId(): Int = R.layout.fragment_settings
}
