/*
 * Holds one review as Gson reads it from JSON, each field filled from the key in its annotation;
 * keys missing from the response leave the field null.
 */
package com.brareto.beepbeep.Network.Model.ReviewModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReviewModel : Serializable {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("date")
    var date: String? = null

    @SerializedName("rate")
    var rate: Float? = null

    @SerializedName("comment")
    var comment: String? = null


}
