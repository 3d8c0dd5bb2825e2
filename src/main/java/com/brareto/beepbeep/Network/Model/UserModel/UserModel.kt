/*
 * Carries user fields read by Gson, each from the JSON key in its annotation. Keys missing from
 * the response keep the initial value, so most strings stay null, email and device_id stay empty,
 * and counts stay 0. Numeric-looking values such as totals, balance and coordinates are kept as
 * strings.
 */
package com.brareto.beepbeep.Network.Model.UserModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserModel : Serializable {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("email")
    var email: String? = ""

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("device_id")
    var device_id: String? = ""

    @SerializedName("lat")
    var lat: String? = null

    /**
     * The JSON key is "long", but the field is named lang.
     */
    @SerializedName("long")
    var lang: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("active")
    var active: String? = null

    @SerializedName("token")
    var token: String? = null

    @SerializedName("total_bills")
    var total_bills: String? = null

    @SerializedName("total_delivery_fees")
    var total_delivery_fees: String? = null

    @SerializedName("num_rating")
    var num_rating: String? = null

    @SerializedName("date")
    var date: String? = null

    /**
     * Read from the "rate" key into the field named rating.
     */
    @SerializedName("rate")
    var rating:Float? = null

    @SerializedName("num_orders")
    var num_orders: Int = 0

    @SerializedName("num_comments")
    var num_comments: Int = 0

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("delegate")
    var delegate: String? = null

    @SerializedName("balance")
    var balance: String? = null
}
