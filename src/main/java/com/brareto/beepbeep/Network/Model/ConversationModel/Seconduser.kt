/*
 * Gson-mapped user profile with name, avatar, phone, position and a rating kept in a private
 * Float.
 */
package com.brareto.beepbeep.Network.Model.ConversationModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Seconduser:Serializable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("delegate")
    var delegate: String? = null

    @SerializedName("lat")
    var lat: Double = 0.toDouble()

    /**
     * JSON key long is read into lng.
     */
    @SerializedName("long")
    var lng: Double = 0.toDouble()

    @SerializedName("rate")
    private var rate: Float = 0.toFloat()

    fun getRate(): Float {
        return rate
    }

    fun setRate(rate: Float) {
        this.rate = rate
    }

    /**
     * The Int overload stores the value widened to Float, so 4 becomes 4.0f.
     */
    fun setRate(rate: Int) {
        this.rate = rate.toFloat()
    }
}
