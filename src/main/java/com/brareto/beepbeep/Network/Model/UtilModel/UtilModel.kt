/*
 * Collects assorted values read from one JSON response, such as a message, a URL, a notification
 * count and an expected price range; absent keys leave zero, false or null.
 */
package com.brareto.beepbeep.Network.Model.UtilModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UtilModel : Serializable {
    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("num_notifications")
    var num_notifications: Int = 0

    /**
     * Filled from "conversation_id".
     */
    @SerializedName("conversation_id")
    var conversation: Int = 0

    @SerializedName("allow_km_price")
    var isAllow_km_price: Boolean = false

    @SerializedName("min_expected_price")
    var min_expected_price: Double = 0.0

    @SerializedName("max_expected_price")
    var max_expected_price: Double = 0.0
}
