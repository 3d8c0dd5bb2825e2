/*
 * Gson maps each JSON key named in a @SerializedName onto the matching property of this
 * Serializable order record. The class has a no-argument constructor, so keys missing from a reply
 * keep the defaults: 0, 0.0 or null.
 */
package com.brareto.beepbeep.Network.Model.WaitingOrderModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class WaitingOrderModel : Serializable {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("distance")
    var distance: Double = 0.toDouble()
    @SerializedName("client_name")
    var client_name: String? = null
    @SerializedName("details")
    var details: String? = null
    @SerializedName("deliver_time")
    var deliver_time: String? = null
    @SerializedName("expected_price")
    var expected_price: String? = null
    @SerializedName("avatar")
    var avatar: String? = null
}
