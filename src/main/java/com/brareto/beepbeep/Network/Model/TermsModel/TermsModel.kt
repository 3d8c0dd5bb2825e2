package com.brareto.beepbeep.Network.Model.TermsModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Text of the about_app, privacy and terms pages; each reply fills the field of its page.
 */
class TermsModel : Serializable {
    @SerializedName("about")
    var about: String? = null

    @SerializedName("privacy")
    var privacy: String? = null

    @SerializedName("terms")
    var terms: String? = null
}
