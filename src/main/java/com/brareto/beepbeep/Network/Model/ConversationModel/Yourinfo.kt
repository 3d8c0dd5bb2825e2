/*
 * Gson-mapped current-user info: id, name, position and a private provider flag read through two
 * equivalent getters.
 */
package com.brareto.beepbeep.Network.Model.ConversationModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Yourinfo:Serializable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("is_provider")
    private var is_provider: Boolean = false

    @SerializedName("lat")
    var lat: Double = 0.0

    /**
     * JSON key long fills lng.
     */
    @SerializedName("long")
    var lng: Double = 0.0


    /**
     * Returns the same backing flag as is_provider().
     */
    val isIs_provider: Boolean
        get() = is_provider

    fun is_provider(): Boolean {
        return is_provider
    }

    fun set_provider(is_provider: Boolean) {
        this.is_provider = is_provider
    }
}
