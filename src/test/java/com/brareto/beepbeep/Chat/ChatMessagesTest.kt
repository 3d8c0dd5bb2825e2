/*
 * Checks the chat screen's text side against the test backend. History sent beforehand over extra
 * sockets must show with the right header and row types. A finished order or an unknown
 * conversation closes the screen with a toast. Live text goes both ways, and each message's sound
 * is released afterwards. Each test starts from ChatBase's accepted deal, sends through Side
 * sockets, and then polls the backend or the adapter with waitUntil, because replies arrive on
 * other threads.
 */
package com.brareto.beepbeep.Chat

import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brareto.beepbeep.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatMessagesTest : ChatBase() {
    /** J18: header and every kind of message of the history, the client's own and the delegate's. */
    @Test
    fun openShowsHeaderAndHistory() {
        // The client's message is stored before the delegate's socket sends anything. The two
        // sockets would otherwise race, and the history's first row must be the client's own text.
        Side(client).say("text", "Hello")
        waitUntil("first message") { conversation(client)["messages"].asJsonArray.size() == 1 }
        val theirs = Side(delegate)
        theirs.say("text", "Hi")
        // Images and voice notes go through the "send-file" event, and text and map messages
        // through the default "sendmessage" event.
        theirs.say("image", "a.png", "send-file")
        theirs.say("sound", "b.3gp", "send-file")
        // The map content is a JSON string with the keys "lat", "lang" and "addresse". These are
        // the same keys the map message is read back with.
        theirs.say("map", """{"lat":24.7,"lang":46.7,"addresse":"Here"}""")
        waitUntil("history") { conversation(client)["messages"].asJsonArray.size() == 5 }

        val chat = openChat()
        assertEquals(delegate.name, chat.findViewById<TextView>(R.id.user_name).text)
        // The header shows the order_num string, a tab, then the order id, for example "…\t42".
        assertEquals(chat.getString(R.string.order_num) + "\t" + order, chat.findViewById<TextView>(R.id.distance).text)
        // 25 is the offer the delegate made and the client accepted in makeDeal.
        assertEquals("25" + chat.getString(R.string.sar), chat.findViewById<TextView>(R.id.mOrder_price).text)
        assertEquals(View.GONE, chat.findViewById<View>(R.id.ll_generate_bill).visibility)
        val adapter = rows(chat).adapter!!
        // sent text, received text, received image, received voice, received map
        assertEquals(listOf(1, 4, 3, 6, 3), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        assertEquals("Hello", row(chat, 0).findViewById<TextView>(R.id.chat_msgs).text)
        assertEquals(View.VISIBLE, row(chat, 4).findViewById<View>(R.id.map).visibility)
    }

    /** J18: a finished order, or a conversation that is not the user's, is left at once. */
    @Test
    fun finishedOrUnknownConversationIsLeft() {
        api("finishOrder", delegate.token, "order_id" to order)
        val chat = openChat()
        assertEquals(chat.getString(R.string.finished_order_msg), ShadowToast.getTextOfLatestToast())
        assertTrue(chat.isFinishing)
        // Id 999999 matches no conversation, so the header never fills; shown = false skips that
        // wait. The refusal comes back from the backend later, so the closing is polled.
        val none = openChat(id = 999999, shown = false)
        waitUntil("refusal") { none.isFinishing }
        assertEquals("Conversation not found", ShadowToast.getTextOfLatestToast())
    }

    /** J19: typing swaps the mic for send; the text goes to the delegate, whose answer comes back live. */
    @Test
    fun textGoesBothWays() {
        val sounds = mutableListOf<MediaPlayer>()
        // Collects every MediaPlayer the app creates while the chat runs, so their states can be
        // checked once the sounds have played.
        ShadowMediaPlayer.setCreateListener { player, _ -> sounds += player }
        val theirs = Side(delegate)
        val chat = openChat()
        val inserted = mutableListOf<Int>()
        // Records the start position of each insert. Bubbles added one at a time should report 0
        // and then 1.
        rows(chat).adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { inserted += start }
        })
        val msg = chat.findViewById<EditText>(R.id.msg)
        msg.setText("Where are you?")
        assertEquals(View.GONE, chat.findViewById<View>(R.id.record_button).visibility)
        chat.findViewById<View>(R.id.send_message).performClick()
        // A sent message empties the field, and the empty field brings the mic back in place of
        // send.
        assertEquals("", msg.text.toString())
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.record_button).visibility)
        waitUntil("delegate hears") { theirs.heard.isNotEmpty() }
        val heard = theirs.heard[0]
        assertEquals(listOf("text", "Where are you?", client.id, delegate.id),
            listOf(heard["type"], heard["content"], heard["sender_id"], heard["receiver_id"]))

        theirs.say("text", "Two minutes")
        // Two rows: the client's sent text at position 0 and the delegate's live answer at 1.
        waitUntil("answer") { rows(chat).adapter!!.itemCount == 2 }
        assertEquals("Two minutes", row(chat, 1).findViewById<TextView>(R.id.chat_msgs).text)
        // Each message's sound is released once played (3 s).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // END is the state a player reaches once released. There is one player per message here:
        // one for the sent text and one for the received one.
        assertEquals(listOf(ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.END), sounds.map { shadowOf(it).state })
        assertEquals(listOf(0, 1), inserted) // each new bubble is reported where it was added
    }
}
