/*
 * Wraps a single ad image value read from the "image" JSON key.
 */
package com.brareto.beepbeep.Network.Model.Slidder

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Ads : Serializable {
    @SerializedName("image")
    var image: String? = null
}
