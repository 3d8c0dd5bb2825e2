/*
 * Like Distance but for durations: a display text plus an Int value defaulting to 0.
 */
package com.brareto.beepbeep.Network.Model.DistanceMatrix

import com.google.gson.annotations.SerializedName

class Duration {
    @SerializedName("text")
    var text:String?=null

    @SerializedName("value")
    var value:Int=0
}
