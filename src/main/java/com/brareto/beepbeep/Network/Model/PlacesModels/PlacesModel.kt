package com.brareto.beepbeep.Network.Model.PlacesModels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One page of places (nearstores, searchStores, place/nearbysearch); next_page_token asks for the
 * following page.
 */
class PlacesModel : Serializable {
    @SerializedName("results")
    var results: List<Results>? = null

    @SerializedName("next_page_token")
    var next_page_token: String? = null
}
