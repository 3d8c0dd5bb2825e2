/*
 * Holds one key and value pair read by Gson.
 */
package com.brareto.beepbeep.Network.Model.OfferModel

import com.google.gson.annotations.SerializedName

class Details {
    @SerializedName("key")
    var key: String? = null
    @SerializedName("value")
    var value: String? = null
}
