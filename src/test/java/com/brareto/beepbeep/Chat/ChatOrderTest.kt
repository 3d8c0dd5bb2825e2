/*
 * Drives the order actions reachable from the chat: the delegate's bill, delivery and rating, the
 * client hearing bill and delivery pushes, cancelling or withdrawing with a reason, a complaint,
 * live tracking and the delegate's journey map. Each test opens a chat through ChatBase, taps
 * menus and buttons, and then waits on the backend, on toasts or on dialogs. What the REST replies
 * do not show is read from the backend's private fields by reflection. Rate dialogs are picked out
 * by the conversation their screen was opened with, because dialogs from other chats stay in
 * Robolectric's shown list.
 */
package com.brareto.beepbeep.Chat

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.brareto.beepbeep.Activities.Common.ProviderMapActivity
import com.brareto.beepbeep.Activities.Common.TrackOrderActivity
import com.brareto.beepbeep.Activities.Main.GenerateBillActivity
import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.Activities.Settings.ComplaintsAndSuggestionsActivity
import com.brareto.beepbeep.Activities.User.ActivityChatClient
import com.brareto.beepbeep.Fragments.OrderUsers.FragmentResons
import com.brareto.beepbeep.R
import com.corundumstudio.socketio.SocketIOServer
import com.fxn.pix.Pix
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatOrderTest : ChatBase() {
    /**
     * Runs every task already queued on the main looper without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /** The rate dialog of this test's chat (chats left open by other test classes hear the same broadcasts). */
    private fun rateDialogs() = ShadowDialog.getShownDialogs().filter {
        // A dialog counts only if it is showing, has the rate dialog's submit view, and its
        // activity was opened with this test's conversation id as the "model" extra.
        it.isShowing && it.findViewById<View>(R.id.tv_submit_rate) != null && screen(it.context)?.intent?.getStringExtra("model") == "$conv"
    }
    /**
     * The last matching dialog is the newest. The value is null until one appears, which the waits
     * poll on.
     */
    private fun rateDialog(): Dialog? = rateDialogs().lastOrNull()

    /**
     * Unwraps context wrappers until it meets an Activity, because a dialog's context can be a
     * wrapper around its screen. It returns null if the chain ends without one.
     */
    private fun screen(c: Context): Activity? = c as? Activity ?: (c as? ContextWrapper)?.let { screen(it.baseContext) }
    private fun conversationOrder(u: com.brareto.beepbeep.Network.Model.UserModel.UserModel) = conversation(u)["order"].asJsonObject

    /** J24: the delegate's bill needs a price and an image; it is sent and the chat reloads with it. */
    @Test
    fun delegateSendsTheBill() {
        val chat = openChat(delegate)
        chat.findViewById<View>(R.id.generate_bill).performClick()
        val bill = next(chat) as GenerateBillActivity
        // Tapping before anything is filled is refused, and the toast names the missing image.
        bill.findViewById<View>(R.id.btn_generate_bill).performClick()
        assertEquals(bill.getString(R.string.msg_valid_img_text), ShadowToast.getTextOfLatestToast())
        bill.findViewById<EditText>(R.id.ed_cats_price).setText("100")
        // The total adds the 25 SAR accepted offer to the 100 typed, giving "125", a tab, then the
        // SAR string.
        assertEquals("125\t" + bill.getString(R.string.sar), bill.findViewById<TextView>(R.id.final_project).text)
        idle()
        bill.findViewById<View>(R.id.rl_add_image).performClick()
        val pick = shadowOf(bill).nextStartedActivityForResult
        // Hands the bill screen the picker's result as Pix would: one file path under
        // IMAGE_RESULTS.
        shadowOf(bill).receiveResult(pick.intent, RESULT_OK, Intent().putStringArrayListExtra(Pix.IMAGE_RESULTS, arrayListOf(image().path)))
        idle()
        bill.findViewById<View>(R.id.btn_generate_bill).performClick()
        // The bill screen finishes once the backend has accepted the bill, so finishing marks the
        // bill as sent.
        waitUntil("bill sent") { bill.isFinishing }
        assertEquals("true", conversationOrder(delegate)["have_invoice"].asString)
        // Even a cancelled result with no data is enough for the chat to reload, as the next wait
        // checks.
        shadowOf(chat).receiveResult(Intent(chat, GenerateBillActivity::class.java), RESULT_CANCELED, null)
        waitUntil("chat reloaded") { chat.model!!.order!!.getHave_invoice() }
    }

    /** J25, J27: the delegate marks the order delivered, then rates the client (a comment is required). */
    @Test
    fun delegateDeliversAndRatesTheClient() {
        val chat = openChat(delegate)
        menu(chat, R.id.delivered)
        waitUntil("rate dialog") { rateDialog() != null }
        // The backend has already marked the order finished by the time the rate dialog shows.
        assertEquals("finished", conversationOrder(client)["status"].asString)
        val rate = rateDialog()!!
        assertEquals(client.name, rate.findViewById<TextView>(R.id.tv_delegate_name).text)
        // A submit with no comment only sets an error on the comment field and leaves the dialog
        // open.
        rate.findViewById<View>(R.id.tv_submit_rate).performClick()
        assertEquals(chat.getString(R.string.msg_comment), rate.findViewById<EditText>(R.id.comment).error)
        assertTrue(rate.isShowing)
        rate.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        rate.findViewById<EditText>(R.id.comment).setText("Kind client")
        rate.findViewById<View>(R.id.tv_submit_rate).performClick()
        // peekNextStartedActivity leaves the intent in the queue, so the wait can poll until main
        // is started.
        waitUntil("main screen") { shadowOf(chat).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertEquals(chat.getString(R.string.rating_done), ShadowToast.getTextOfLatestToast())
        // The newest comment on the client's profile should be the one just sent, with the rating
        // of 4 read back as 4.0.
        val comment = api("profileComments", delegate.token, "profile_id" to client.id).asJsonArray[0].asJsonObject
        assertEquals(listOf("Kind client", 4.0), listOf(comment["comment"].asString, comment["rate"].asDouble))
    }

    /** J26: the client's open chat reloads on the bill's push and asks for a rating on the delivery's push. */
    @Test
    fun clientsOpenChatHearsBillAndDelivery() {
        val chat = openChat()
        // The bill is created straight through the API, and push() then delivers the backend's
        // last push for the client to the app's messaging service.
        api("createInvoice", delegate.token, "order_id" to order, "price" to 100, "delivery_cost" to 25, "image" to image())
        push(client)
        waitUntil("chat reloaded") { chat.model!!.order!!.getHave_invoice() }
        api("finishOrder", delegate.token, "order_id" to order)
        push(client)
        waitUntil("rate dialog") { rateDialog() != null }
        assertEquals(1, rateDialogs().size) // the reload did not make the chat hear the push twice
        // When the client rates, the dialog names the delegate.
        assertEquals(delegate.name, rateDialog()!!.findViewById<TextView>(R.id.tv_delegate_name).text)
    }

    /** Opens the reasons sheet from menu [item]: confirming with none chosen is refused, then reason 3 is chosen. */
    private fun chooseReason(chat: ActivityChatClient, item: Int) {
        menu(chat, item)
        // The reasons sheet is found by its fragment tag "brands".
        val sheet = chat.supportFragmentManager.findFragmentByTag("brands") as FragmentResons
        // Confirming before a reason is chosen is refused with the msg_valid toast.
        sheet.requireView().findViewById<View>(R.id.btn_received).performClick()
        assertEquals(chat.getString(R.string.msg_valid), ShadowToast.getTextOfLatestToast())
        // Gives the sheet's list time to lay out, so that position 2 has a view holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Position 2 is the third row, which the backend records as reason "3".
        sheet.recycler.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<CheckBox>(R.id.cheak).performClick()
        idle()
        sheet.requireView().findViewById<View>(R.id.btn_received).performClick()
        waitUntil("chat left") { chat.isFinishing }
        assertEquals("3", orderField("reason"))
    }

    /** J28: the client cancels the order with a chosen reason. */
    @Test
    fun clientCancelsWithAReason() {
        chooseReason(openChat(), R.id.cancel_order)
        assertEquals("canceled", orderField("status"))
    }

    /** J28: the delegate withdraws with a chosen reason; the order waits for offers again. */
    @Test
    fun delegateWithdrawsWithAReason() {
        chooseReason(openChat(delegate), R.id.withdraw_from_order)
        assertEquals("open", orderField("status"))
    }

    /** J29: a complaint from the chat carries the conversation and the order. */
    @Test
    fun complaintAboutTheOrder() {
        val chat = openChat()
        menu(chat, R.id.send_complains)
        val form = next(chat) as ComplaintsAndSuggestionsActivity
        form.findViewById<EditText>(R.id.tv_title).setText("Late")
        form.findViewById<EditText>(R.id.mMessage).setText("The delegate is late")
        form.findViewById<View>(R.id.mSend).performClick()
        waitUntil("sent") { ShadowToast.getTextOfLatestToast() == form.getString(R.string.send_succs) }
        @Suppress("UNCHECKED_CAST")
        val sent = (backend.BackendServer::class.java.getDeclaredField("contacts").apply { isAccessible = true }.get(server) as List<Map<String, Any?>>).last()
        // The conversation and order ids arrive as strings.
        assertEquals(listOf("Late", "$conv", "$order"), listOf(sent["subject"], sent["conversation_id"], sent["order_id"]))
    }

    /** J30: the client's tracking map follows the delegate's reported location; leaving it stops the tracking. */
    @Test
    fun clientTracksTheDelegate() {
        val chat = openChat()
        menu(chat, R.id.track_order)
        // Builds the tracking screen from the intent the chat started, so it runs its full
        // lifecycle and can be destroyed later through the same controller.
        val screen = Robolectric.buildActivity(TrackOrderActivity::class.java, shadowOf(chat).nextStartedActivity).setup()
        val track = screen.get()
        // Reading marker throws until the map has set it up, so the read is retried until it
        // succeeds.
        waitUntil("map") { runCatching { track.marker }.isSuccess }
        val device = Side(delegate)
        // The location is sent again on every round, and the clock moves 600 ms each time. Earlier
        // sends may arrive before the screen is listening.
        waitUntil("delegate moves") {
            device.emit("updatelocation", "lat" to 24.8, "lng" to 46.8, "user_id" to delegate.id)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            track.marker.position.let { it.latitude == 24.8 && it.longitude == 46.8 }
        }
        // Destroying the screen ends the tracking. The backend's socket server, reached by
        // reflection, should then drop every client from the room "t" plus the delegate's id.
        screen.pause().stop().destroy()
        val io = backend.BackendServer::class.java.getDeclaredField("io").apply { isAccessible = true }.get(server) as SocketIOServer
        waitUntil("tracker gone") { io.getRoomOperations("t${delegate.id}").clients.isEmpty() }
    }

    /** J31: the delegate's journey map shows store and client, each opening in an outside map app. */
    @Test
    fun delegateJourneyMap() {
        val chat = openChat(delegate)
        chat.findViewById<View>(R.id.map).performClick()
        val map = next(chat) as ProviderMapActivity
        // The store address is filled in once the order's data arrives, so it is polled.
        waitUntil("map") { map.findViewById<TextView>(R.id.store_value).text == "Store street" }
        assertEquals("Home street", map.findViewById<TextView>(R.id.home_value).text)
        assertEquals(listOf(24.75, 46.72), map.mClientMarker.position.let { listOf(it.latitude, it.longitude) })
        map.findViewById<View>(R.id.store_lay).performClick()
        // The store point opens as a geo URI carrying the coordinates both as the point and as the
        // query.
        assertEquals("geo:24.7,46.7?q=24.7,46.7", shadowOf(map).nextStartedActivity.dataString)
        idle()
        map.findViewById<View>(R.id.home_lay).performClick()
        assertEquals("geo:24.75,46.72?q=24.75,46.72", shadowOf(map).nextStartedActivity.dataString)
    }
}
