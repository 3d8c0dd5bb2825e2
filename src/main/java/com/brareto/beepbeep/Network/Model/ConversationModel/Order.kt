/*
 * Gson-mapped delivery order with pickup and drop-off coordinates and addresses, and with status,
 * price, details and time kept as strings. The invoice flag arrives as a string and is exposed
 * only through a Boolean getter and a string setter.
 */
package com.brareto.beepbeep.Network.Model.ConversationModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Order:Serializable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("receive_lat")
    var receive_lat: Double = 0.0

    @SerializedName("receive_long")
    var receive_long: Double = 0.0

    @SerializedName("deliver_lat")
    var deliver_lat: Double = 0.0

    @SerializedName("deliver_long")
    var deliver_long: Double = 0.0

    @SerializedName("status")
    var status: String? = null

    @SerializedName("price")
    var price: String? = null

    @SerializedName("details")
    var details: String? = null

    @SerializedName("deliver_time")
    var deliver_time: String? = null

    @SerializedName("receive_address")
    var receive_address: String? = null

    @SerializedName("deliver_address")
    var deliver_address: String? = null

    @SerializedName("have_invoice")
    private var have_invoice: String? = null

    @SerializedName("icon")
    var place_icon: String? = null

    /**
     * Filled from the JSON key cartype, not from a key named place_name.
     */
    @SerializedName("cartype")
    var place_name: String? = null





    /**
     * Only the exact lowercase string true gives true; null or any other text, such as True, gives
     * false.
     */
    fun getHave_invoice(): Boolean {
        return have_invoice == "true"
    }

    fun setHave_invoice(have_invoice: String) {
        this.have_invoice = have_invoice
    }
}
