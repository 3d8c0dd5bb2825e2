/*
 * Gson model of a notification's data payload, holding place, bid, order and conversation
 * identifiers plus a place name, each a nullable String.
 */
package com.brareto.beepbeep.Network.Model.NotificationModel

import com.google.gson.annotations.SerializedName

class NotiUtil {
    @SerializedName("place_id")
    var  place_id:String?=null

    @SerializedName("place_ref")
    var place_ref:String?=null

    @SerializedName("bid_id")
    var bid_id:String?=null

    @SerializedName("order_id")
    var order_id:String?=null

    /**
     * A String here, while NotificationModel maps the same key to an Int.
     */
    @SerializedName("conversation_id")
    var conversation_id:String?=null

    @SerializedName("place_name")
    var place_name:String?=null
}
