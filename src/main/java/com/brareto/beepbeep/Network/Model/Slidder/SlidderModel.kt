/*
 * Holds the "ads" list; a missing key leaves it empty, not null.
 */
package com.brareto.beepbeep.Network.Model.Slidder

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SlidderModel : Serializable {
    @SerializedName("ads")
    var ads: List<Ads> = emptyList()
}
