/*
 * Second Gson model of the same response shape, with rows and status at top level. Its element and
 * value types are nested inside InfoDistanceMatrix and use Long values rather than Int.
 */
package com.brareto.beepbeep.Network.Model.DistanceMatrix

import com.google.gson.annotations.SerializedName

class ResultDistanceMatrix {
    @SerializedName("rows")
    var rows:List<InfoDistanceMatrix>?=null

    @SerializedName("status")
    var status:String?=null

   /**
    * One row, whose elements list is declared after the two nested types it uses.
    */
   inner class InfoDistanceMatrix{

     /**
      * Shared by both distance and duration, so each carries text plus a Long value.
      */
     inner class ValueItem{
         @SerializedName("text")
         var text:String?=null

         @SerializedName("value")
         var value:Long=0
     }
    inner class DistanceElement{

        @SerializedName("distance")
        var distance:ValueItem?=null

        @SerializedName("duration")
        var duration:ValueItem?=null

        @SerializedName("status")
        var status:String?=null
    }
        /**
         * Null until set; each DistanceElement pairs a distance, a duration and a status.
         */
        @SerializedName("elements")
        var elements:List<DistanceElement>?=null
    }
}
