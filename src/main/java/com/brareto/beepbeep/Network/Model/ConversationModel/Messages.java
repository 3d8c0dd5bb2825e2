package com.brareto.beepbeep.Network.Model.ConversationModel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One chat message, from the conversation history or the socket. Written in Java so that Kotlin
 * callers see platform types: they both assign nullable values to content and pass it where a
 * non-null String is wanted.
 */
public class Messages implements Serializable {

    @SerializedName("avatar")
    private String avatar;

    /** "you" (Constant.UserType.user) for the user's own messages. */
    @SerializedName("sender")
    private String sender;

    /** "text", "sound", "image" or "map". */
    @SerializedName("type")
    private String type;

    /** The text, a file url, or for "map" a JSON object {lat, lang, addresse}. */
    @SerializedName("content")
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** The point of a "map" message, parsed from its content. */
    public GeoModel onGetGeoModel() {
        return new Gson().fromJson(content, GeoModel.class);
    }
}
