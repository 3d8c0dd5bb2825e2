/*
 * Gson-mapped reason id and text, plus an isSelect flag defaulting to false.
 */
package com.brareto.beepbeep.Network.Model.ConversationModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReasonModel: Serializable {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("reason")
    var reason: String? = null

    var isSelect: Boolean = false
}
