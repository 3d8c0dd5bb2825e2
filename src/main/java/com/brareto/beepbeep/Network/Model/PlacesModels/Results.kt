package com.brareto.beepbeep.Network.Model.PlacesModels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One place of a PlacesModel page. place_id and reference name the place to the server.
 */
class Results : Serializable {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("distance")
    var distance: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("place_id")
    var place_id: String? = null

    @SerializedName("reference")
    var reference: String? = null
}
