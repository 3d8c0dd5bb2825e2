/*
 * Gson model of a whole distance-matrix response: origin and destination address lists, a status
 * string, and rows whose elements hold per-pair results.
 */
package com.brareto.beepbeep.Network.Model.DistanceMatrix

import com.google.gson.annotations.SerializedName

class DistanceAndTimeModel {
    @SerializedName("destination_addresses")
    var destination_addresses:List<String>?=null

    @SerializedName("origin_addresses")
    var origin_addresses:List<String>?=null

    /**
     * Each Rows entry wraps its own Elements list, and every list here stays null if its key is
     * absent.
     */
    @SerializedName("rows")
    var rows:List<Rows>?=null

    @SerializedName("status")
    var status:String?=null
}
