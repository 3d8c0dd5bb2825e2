/*
 * Gson model for an error body: JSON code fills status and msg fills message, defaulting to 0 and
 * null.
 */
package com.brareto.beepbeep.Network.Model.BaseResponse

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ErrorResponse:Serializable {
    @SerializedName("code")
    var status:Int = 0
    @SerializedName("msg")
    var message:String? = null
}
