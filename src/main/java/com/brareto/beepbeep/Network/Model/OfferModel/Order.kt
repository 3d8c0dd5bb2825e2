/*
 * Holds an order inside an offer as Gson reads it, with receive and deliver coordinates, a price
 * kept as text and a list of detail pairs.
 */
package com.brareto.beepbeep.Network.Model.OfferModel

import com.google.gson.annotations.SerializedName

class Order {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("avatar")
    var avatar: String? = null
    /**
     * Private and lateinit: Gson sets it by reflection, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("conversation_id")
    private lateinit var conversation_id:String
    @SerializedName("username")
    var username: String? = null
    @SerializedName("deliver_time")
    var deliver_time: String? = null

    @SerializedName("expected_price")
    var expected_price: String? = null

    /**
     * Uses the Serializable Details from OrderDetailsModel, not the Details in this package,
     * though both map the same keys.
     */
    @SerializedName("details")
    var details: List<com.brareto.beepbeep.Network.Model.OrderDetailsModel.Details>? = null


    @SerializedName("receive_lat")
    var receive_lat: Double = 0.toDouble()

    @SerializedName("receive_long")
    var receive_long: Double = 0.toDouble()

    @SerializedName("receive_address")
    var receive_address: String? = null

    @SerializedName("deliver_lat")
    var deliver_lat: Double = 0.toDouble()

    @SerializedName("deliver_long")
    var deliver_long: Double = 0.toDouble()

    @SerializedName("deliver_address")
    var deliver_address: String? = null

    @SerializedName("place_name")
    var place_name: String? = null

    @SerializedName("distance_to_client")
    var distance_to_client: Double = 0.toDouble()

    @SerializedName("distance_to_store")
    var distance_to_store: Double = 0.toDouble()
}
