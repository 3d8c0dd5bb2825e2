/*
 * Wraps one response row as a nullable list of Elements.
 */
package com.brareto.beepbeep.Network.Model.DistanceMatrix

import com.google.gson.annotations.SerializedName

class Rows {
    @SerializedName("elements")
    var elements:List<Elements>?=null
}
