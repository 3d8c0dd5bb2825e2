/*
 * Holds a device's notification settings as Gson maps them. The three flags are kept as raw
 * strings, and each is exposed as a boolean that is true only for the exact string "true".
 */
package com.brareto.beepbeep.Network.Model.NotificationSetting

import com.google.gson.annotations.SerializedName

class NotiSettingModel {
    @SerializedName("device_id")
    var device_id: String? = null

    @SerializedName("show_ads")
    private var showAdsValue: String? = null

    // Stored as a string by the API; exposed as a boolean.
    val show_ads: Boolean
        get() = showAdsValue == "true"

    /**
     * Stores the raw string, so show_ads then reads false for "True", "1" or null.
     */
    fun setShow_ads(show_ads: String) {
        this.showAdsValue = show_ads
    }
    @SerializedName("near_orders_notify")
    private var nearOrdersNotifyValue: String? = null

    val near_orders_notify: Boolean
        get() = nearOrdersNotifyValue == "true"

    fun setNear_orders_notify(near_orders_notify: String) {
        this.nearOrdersNotifyValue = near_orders_notify
    }
    @SerializedName("orders_notify")
    private var ordersNotifyValue: String? = null

    val orders_notify: Boolean
        get() = ordersNotifyValue == "true"

    fun setOrders_notify(orders_notify: String) {
        this.ordersNotifyValue = orders_notify
    }

}
