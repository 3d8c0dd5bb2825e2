/*
 * Holds one order row as Gson maps it from JSON. Unlike most models here it is not Serializable,
 * and absent keys keep null or 0.
 */
package com.brareto.beepbeep.Network.Model.UserOrderModel

import com.google.gson.annotations.SerializedName

class OrderUserModel {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("icon")
    var place_icon: String? = null

    /**
     * The "cartype" key fills place_name, just as "icon" above fills place_icon.
     */
    @SerializedName("cartype")
    var place_name: String? = null

    @SerializedName("date")
    var date: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("price")
    var price: String? = null

    @SerializedName("provider_name")
    var provider_name: String? = null

    @SerializedName("details")
    var details: String? = null

    @SerializedName("deliver_time")
    var deliver_time: String? = null

    @SerializedName("conversation_id")
    var conversation_id = 0

    @SerializedName("place_id")
    var place_id: String? = null
}
