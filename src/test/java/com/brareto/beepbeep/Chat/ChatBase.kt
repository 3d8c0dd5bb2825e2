package com.brareto.beepbeep.Chat

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brareto.beepbeep.Activities.User.ActivityChatClient
import backend.BackendServer
import com.brareto.beepbeep.FCM.MyFirebaseMessagingService
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Notifications.NoteBase
import com.brareto.beepbeep.R
import com.google.gson.JsonObject
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

/** A client and a delegate with an accepted order (made through the backend's REST API, as NoteBase makes it), and their chat. */
abstract class ChatBase : NoteBase() {
    lateinit var client: UserModel
    lateinit var delegate: UserModel
    var order = 0
    var conv = 0
    private val sockets = mutableListOf<Socket>()
    private val chats = mutableListOf<ActivityController<ActivityChatClient>>()

    fun conversation(u: UserModel): JsonObject = api("conversation", u.token, "conversation_id" to conv).asJsonObject

    /** The client orders, the delegate offers 25 SAR, the client accepts: [conv] is their conversation. */
    @Before
    fun makeDeal() {
        // Robolectric's player knows no clip by itself: every clip (the message sound, voice notes) lasts 3 s.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val n = 10000000 + Random().nextInt(89999999)
        delegate = loginAs("05$n", true)
        client = loginAs("06$n")
        order = order(client)
        conv = agree(client, bid(delegate, client, order)).toInt()
    }

    /** Closes the chats as leaving them would: a chat left open keeps hearing the order broadcasts of later tests. */
    @After
    fun closeChats() {
        chats.forEach { runCatching { it.pause().stop().destroy() } }
        sockets.forEach { it.close() }
    }

    /** Opens the chat [id] as [user] (stored as the app's login) and waits until the conversation is shown. */
    fun openChat(user: UserModel = client, id: Int = conv, shown: Boolean = true): ActivityChatClient {
        loginAs(user.phone!!, user === delegate)
        val chat = Robolectric.buildActivity(ActivityChatClient::class.java, Intent().putExtra("model", "$id")).setup().also { chats += it }.get()
        if (shown) waitUntil("conversation") { chat.findViewById<TextView>(R.id.user_name).text.isNotEmpty() }
        return chat
    }

    /** [user]'s own socket in the conversation (as another device of theirs); what it receives is kept in [heard]. */
    inner class Side(val user: UserModel) {
        val heard = CopyOnWriteArrayList<JSONObject>()
        val socket: Socket = IO.socket(server.socketUrl(), IO.Options().apply { forceNew = true })
        @Volatile private var joined = false

        init {
            sockets += socket
            socket.on("message") { heard += it[0] as JSONObject }
            // joined once the server acknowledges "adduser", that is, once this socket is in the conversation's room
            socket.on(Socket.EVENT_CONNECT) { socket.emit("adduser", JSONObject().put("conversation", conv).put("client", user.id), Ack { joined = true }) }
            socket.connect()
            waitUntil("socket") { joined }
        }

        fun emit(event: String, vararg kv: Pair<String, Any>) = socket.emit(event, JSONObject(kv.toMap()))

        /** Sends a chat message from [user] to the other one. */
        fun say(type: String, content: String, event: String = "sendmessage") = emit(event, "type" to type, "content" to content,
            "conversation_id" to conv, "sender_id" to user.id, "receiver_id" to (if (user === client) delegate else client).id)
    }

    /** Taps the chat's menu (three dots) and then its item [id]. */
    fun menu(chat: ActivityChatClient, id: Int) {
        chat.findViewById<View>(R.id.img_menu_dots).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Hands the push that the backend last made for [user] to the app's messaging service, as Firebase would. */
    fun push(user: UserModel) {
        val data = Bundle().apply { server.lastPush(user.id)!!.forEach { (k, v) -> putString(k, v) } }
        Robolectric.buildService(MyFirebaseMessagingService::class.java, Intent("com.google.firebase.MESSAGING_EVENT").putExtras(data))
            .create().startCommand(0, 1)
    }

    /** A field of the backend's own record of the order (what the REST replies do not show). */
    fun orderField(name: String): Any? {
        val o = (BackendServer::class.java.getDeclaredField("orders").apply { isAccessible = true }.get(server) as Map<*, *>)[order]!!
        return o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)
    }

    fun rows(chat: ActivityChatClient): RecyclerView = chat.findViewById(R.id.rv_dealing_chat)

    /** The laid-out row [i] of the chat. */
    fun row(chat: ActivityChatClient, i: Int): View {
        val rv = rows(chat)
        rv.scrollToPosition(i)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }
}
