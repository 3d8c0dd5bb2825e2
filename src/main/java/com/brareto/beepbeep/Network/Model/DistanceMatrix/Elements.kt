/*
 * One element of a row, with nullable Distance and Duration objects and a separate per-element
 * status string.
 */
package com.brareto.beepbeep.Network.Model.DistanceMatrix

import com.google.gson.annotations.SerializedName

class Elements {
    @SerializedName("distance")
    var distance:Distance?=null

    @SerializedName("duration")
    var duration:Duration?=null

    @SerializedName("status")
    var status:String?=null
}
