/*
 * Gson-mapped distance with a display text and an Int value that stays 0 when the key is missing.
 */
package com.brareto.beepbeep.Network.Model.DistanceMatrix

import com.google.gson.annotations.SerializedName

class Distance {
    @SerializedName("text")
    var text:String?=null

    @SerializedName("value")
    var value:Int=0
}
