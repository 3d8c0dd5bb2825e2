/*
 * Gson model of one notification, holding numeric id and user id, key, text, image, date, seen and
 * order status strings, and a nested NotiUtil under data. The class implements Serializable.
 */
package com.brareto.beepbeep.Network.Model.NotificationModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class NotificationModel : Serializable{
    @SerializedName("id")
    var id:Int=0

    @SerializedName("user_id")
    var user_id:Int=0

    @SerializedName("key")
    var key:String?=null

    @SerializedName("text")
    var text:String?=null

    @SerializedName("data")
    var data:NotiUtil?=null

    /**
     * These three keys also exist inside NotiUtil, so they can be read at top level or from data.
     */
    @SerializedName("place_id")
    var place_id:String?=null

    @SerializedName("place_ref")
    var place_ref:String?=null

    @SerializedName("image")
    var image:String?=null

    @SerializedName("date")
    var date:String?=null

    /**
     * Stored as a String, not a Boolean, so whatever value the JSON sends is kept as given.
     */
    @SerializedName("seen")
    var seen:String?=null

    @SerializedName("bid_id")
    var bid_id:String?=null

    /**
     * An Int that defaults to 0 when the key is absent, unlike NotiUtil's String version.
     */
    @SerializedName("conversation_id")
    var conversation_id:Int=0

    @SerializedName("order_status")
    var order_status:String?=null

    @SerializedName("name")
    var name:String?=null

}
