/*
 * Holds a chat message's type, content and its conversation, receiver and sender ids, which Gson
 * serializes under the snake_case keys in the annotations.
 */
package com.brareto.beepbeep.Network.SoketManager.EmitModels

import com.google.gson.annotations.SerializedName

class SendMessageModel {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("conversation_id")
    var conversation_id = 0

    @SerializedName("receiver_id")
    var receiver_id = 0

    @SerializedName("sender_id")
    var sender_id = 0

    constructor() {}
    /**
     * Sets only content and the three ids, so type stays null unless it is assigned afterward.
     */
    constructor(
        content: String,
        conversation_id: Int,
        receiver_id: Int,
        sender_id: Int
    ) {
        this.content = content
        this.conversation_id = conversation_id
        this.receiver_id = receiver_id
        this.sender_id = sender_id
    }
}
