/*
 * Generic Gson envelope with status, message and a payload of type T; success means status is
 * exactly 200, so a missing code (0) counts as failure.
 */
package com.brareto.beepbeep.Network.Model.BaseResponse

import com.google.gson.annotations.SerializedName

class GeneralResponse<T> {

    @SerializedName("code")
    var status: Int = 0
    @SerializedName("msg")
    var message: String? = null
    var data: T? = null

    fun isRequestSuccess(): Boolean {
        return status == 200
    }

}
