/*
 * Holds a conversation id and a client id that Gson writes under the keys "conversation" and
 * "client" for a socket emit.
 */
package com.brareto.beepbeep.Network.SoketManager.EmitModels

import com.google.gson.annotations.SerializedName

class AddUserModel {
    @SerializedName("conversation")
    var conversation = 0

    @SerializedName("client")
    var client = 0

    constructor() {}
    constructor(conversation: Int, client: Int) {
        this.conversation = conversation
        this.client = client
    }
}
