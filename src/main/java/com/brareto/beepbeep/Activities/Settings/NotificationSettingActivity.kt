/*
 * Loads the user's three notification toggles from the server when the screen opens, and sends the
 * switches' states back when save is tapped. initViews starts the load through onSetData, whose
 * callback copies show_ads, near_orders_notify and orders_notify into the advert, nearby-order and
 * new-order switches. onBtnSaveClick reads the same three switches and closes the screen only
 * after the server answers. Both calls show the progress indicator first and hide it in either
 * callback.
 */
package com.brareto.beepbeep.Activities.Settings

import butterknife.OnClick
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.NotificationSetting.NotiSettingModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.R
import kotlinx.android.synthetic.main.activity_notification_setting.*

class NotificationSettingActivity : ParentActivity() {
    override fun getLayoutId(): Int = R.layout.activity_notification_setting

    override fun isFullScreen(): Boolean = false

    override fun isHomeUpEnabled(): Boolean = true

    override fun hasToolbar(): Boolean = true

    override fun initViews() {
        setToolbarTitle(getString(R.string.notificaitons))
        onSetData()
        switch_advs.isChecked
    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }

    private fun onSetData() {
        showProgress()
        // device_id is force-unwrapped, so the stored user data and its device id must both be
        // present before this screen opens.
        UserRepository.onSetNotificationSetting(
            lang = globalPreferences.language,
            token = globalPreferences.userAuthToken,
            device_id = globalPreferences.userData!!.device_id!!,
            object : NetworkResponseListener<NotiSettingModel> {
                override fun onError() {
                    hideProgress()
                }

                override fun onResponseReceived(notiSettingModel: NotiSettingModel?) {
                    hideProgress()
                    // These values overwrite any toggles the user changed before the response
                    // arrived.
                    switch_advs.isChecked = notiSettingModel!!.show_ads
                    switch_nearby_orders.isChecked = notiSettingModel.near_orders_notify
                    switch_new_orders.isChecked = notiSettingModel.orders_notify
                }
            })
    }

    @OnClick(R.id.bt_save)
    internal fun onBtnSaveClick() {
        showProgress()
        // The switches are read at tap time, so the saved values are whatever the user sees on
        // screen.
        UserRepository.onEditeNotiSetting(
            lang = globalPreferences.language,
            token = globalPreferences.userAuthToken,
            device_id = globalPreferences.userData!!.device_id!!,
            isAds = switch_advs.isChecked,
            isNearORD = switch_nearby_orders.isChecked,
            isNewOrd = switch_new_orders.isChecked,
            object : NetworkResponseListener<String> {
                // On error the screen stays open, so the user can tap save again.
                override fun onError() {
                    hideProgress()
                }

                override fun onResponseReceived(message: String?) {
                    hideProgress()
                    // Any response closes the screen, and the returned message is not shown.
                    finish()
                }
            })
    }


}
