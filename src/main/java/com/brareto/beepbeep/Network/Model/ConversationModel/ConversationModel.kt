/*
 * Gson-mapped conversation payload grouping messages, both users' info, the order and a list of
 * reasons.
 */
package com.brareto.beepbeep.Network.Model.ConversationModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ConversationModel:Serializable {
    @SerializedName("messages")
    var messages: List<Messages>? = null
    get()
    {
        // A null backing field reads as a new empty list, so callers can iterate without null
        // checks while the stored value stays null.
        if (field == null)
            return ArrayList()
        else
            return field
    }
    @SerializedName("yourinfo")
    var yourinfo: Yourinfo? = null
    @SerializedName("seconduser")
    var seconduser: Seconduser? = null
    @SerializedName("order")
    var order: Order? = null
    @SerializedName("reasons")
    var reasons: List<ReasonModel>? = null
}
