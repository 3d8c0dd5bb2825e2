/*
 * Gson-mapped chat message with conversation and sender ids, type and content.
 */
package com.brareto.beepbeep.Network.Model.Chat

import com.google.gson.annotations.SerializedName

class MessageModel {
@SerializedName("conversation_id")
var conversation_id = 0

@SerializedName("sender_id")
var sender_id = 0

@SerializedName("type")
var type: String? = null

@SerializedName("content")
var content: String? = null
}
