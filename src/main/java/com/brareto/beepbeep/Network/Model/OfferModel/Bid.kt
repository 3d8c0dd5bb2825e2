/*
 * Carries one bid on an order as Gson reads it, with price and ratings kept as strings.
 */
package com.brareto.beepbeep.Network.Model.OfferModel

import com.google.gson.annotations.SerializedName

class Bid {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("avatar")
    var avatar: String? = null
    @SerializedName("client_name")
    var client_name: String? = null
    @SerializedName("deliver_time")
    var deliver_time: String? = null

    @SerializedName("price")
    var price: String? = null

    /**
     * When the key is absent, the distance stays at 0.0, so zero can mean either no distance or no
     * data.
     */
    @SerializedName("distance_provider_to_client")
    var distance_provider_to_client: Double = 0.toDouble()


    @SerializedName("distance_provider_to_store")
    var distance_provider_to_store: Double = 0.toDouble()

    @SerializedName("num_rating")
    var num_rating: String? = null

    @SerializedName("rating")
    var rating: String? = null
}
