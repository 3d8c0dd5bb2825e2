/*
 * Holds one order's details as Gson reads them. The class is Serializable, so it can be written
 * out whole, including its list of Details pairs.
 */
package com.brareto.beepbeep.Network.Model.OrderDetailsModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OrderdetailsModel : Serializable{
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("deliver_time")
    var deliver_time: String? = null

    @SerializedName("expected_price")
    var expected_price: String? = null

    @SerializedName("details")
    var details: List<Details>?=null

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

    /**
     * Filled from the "icon" key rather than a key matching the property name.
     */
    @SerializedName("icon")
    var place_icon: String? = null

    /**
     * Filled from the "cartype" key, not from "place_name" as in the offer's Order.
     */
    @SerializedName("cartype")
    var place_name: String? = null

    @SerializedName("distance_to_client")
    var distance_to_client: Double = 0.toDouble()



    @SerializedName("distance_to_store")
    var distance_to_store: Double = 0.toDouble()

    /**
     * The price bounds are numbers, unlike expected_price, which stays a string; both bounds stay
     * 0.0 when their keys are absent.
     */
    @SerializedName("max_expected_price")
    var max_expected_price: Double = 0.toDouble()

    @SerializedName("min_expected_price")
    var min_expected_price: Double = 0.toDouble()

    @SerializedName("expected_price_msg")
    var expected_price_msg: String? = null


}
