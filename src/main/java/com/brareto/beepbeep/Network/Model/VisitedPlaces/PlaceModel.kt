/*
 * Describes a place read by Gson, with coordinates and distance as doubles that default to 0.0.
 * Every field carries @Expose, so all are mapped even when Gson skips unexposed fields.
 */
package com.brareto.beepbeep.Network.Model.VisitedPlaces

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PlaceModel : Serializable {
    @SerializedName("lat")
    @Expose
    var lat = 0.0

    /**
     * The "long" key fills lng.
     */
    @SerializedName("long")
    @Expose
    var lng = 0.0

    @SerializedName("place_id")
    @Expose
    var place_id: String? = null

    @SerializedName("place_ref")
    @Expose
    var place_ref: String? = null

    @SerializedName("place_name")
    @Expose
    var place_name: String? = null

    @SerializedName("icon")
    @Expose
    var icon: String? = null

    @SerializedName("distance")
    @Expose
    var distance = 0.0
}
