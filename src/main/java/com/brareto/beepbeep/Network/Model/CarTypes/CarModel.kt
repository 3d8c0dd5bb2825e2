/*
 * Immutable, Serializable vehicle type read from JSON; because every parameter has a default, a
 * no-argument constructor exists, so missing keys give 0 or empty strings, and maxWeight stays
 * text.
 */
package com.brareto.beepbeep.Network.Model.CarTypes

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CarModel(

    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("image")
    val image: String = "",
    @SerializedName("max_weight")
    val maxWeight: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("num_persons")
    val numPersons: Int = 0,
    @SerializedName("type")
    val type: String = ""
)  : Serializable
