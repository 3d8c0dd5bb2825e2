/*
 * Holds one key and value pair, and is Serializable so an OrderdetailsModel holding a list of
 * these can be serialized.
 */
package com.brareto.beepbeep.Network.Model.OrderDetailsModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Details: Serializable{
    @SerializedName("key")
    var key: String? = null
    @SerializedName("value")
    var value: String? = null
}
