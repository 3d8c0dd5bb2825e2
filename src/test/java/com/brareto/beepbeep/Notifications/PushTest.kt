/*
 * Feeds server pushes to the app's Firebase messaging service as the platform would, as an intent,
 * and inspects what it posts through Robolectric's NotificationManager shadow. deliver diffs the
 * posted set before and after, so only new notifications count. The check overloads compare a
 * notification's text, and the screen and model extra its tap opens. One case walks each push key
 * through a full order, the language switch and the account-closing keys; the other shows that
 * invoice and finish pushes for the open chat post nothing and act on the chat instead.
 */
package com.brareto.beepbeep.Notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brareto.beepbeep.Activities.Authentication.SplashActivity
import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.Activities.Main.WaitingOrdersActivity
import com.brareto.beepbeep.Activities.Settings.ClientsCommentsActivity
import com.brareto.beepbeep.Activities.User.AcceptOfferActivity
import com.brareto.beepbeep.Activities.User.ActivityChatClient
import com.brareto.beepbeep.FCM.MyFirebaseMessagingService
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PushTest : NoteBase() {
    /**
     * Read fresh on each access from the application's notification service.
     */
    val manager get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** Delivers [data] as Firebase does (an intent to the messaging service) and returns the notifications it posts. */
    fun deliver(data: Map<String, String?>): List<Notification> {
        // Snapshot taken so notifications left by earlier deliveries are subtracted out.
        val before = manager.allNotifications.toSet()
        // This is the action Firebase uses for message intents; each data entry becomes a string
        // extra.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
        data.forEach { (k, v) -> intent.putExtra(k, v) }
        // Starts the service with flags 0 and start id 1.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1).get()
        // Handling counts as done once the service stops itself.
        waitUntil("message handled") { shadowOf(service).isStoppedBySelf }
        return manager.allNotifications - before
    }

    /**
     * first() throws when the push posted nothing.
     */
    fun push(data: Map<String, String?>): Notification = deliver(data).first()

    /** The notification shows [text] and its tap opens [type] with [model]. */
    fun check(n: Notification, text: String?, type: Class<*>, model: String? = null) {
        assertEquals(text, n.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
        // The shadow exposes the intent saved in the notification's PendingIntent.
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals(type.name, tap.component!!.className)
        assertEquals(model, tap.getStringExtra(Constant.MODEL))
    }

    /** As the server sends [push] (with an Arabic text apart from the English one): shown in English, stored above. */
    fun check(push: Map<String, String?>, type: Class<*>, model: String? = null) =
        check(push(push + ("message_ar" to "نص")), push["message_en"], type, model)

    @Test
    fun eachKeyOpensItsScreenInTheStoredLanguage() {
        // Both start as plain users; d logs in last and is made a delegate through the server
        // below.
        val c = user(); val d = user()
        prefs.storeLanguage("en")
        server.makeDelegate(d.phone)
        val activated = server.lastPush(d.id)!!
        val n = push(activated)
        assertEquals("Delegate account", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        check(n, activated["message_en"], MainActivity::class.java)
        // Handling the activeDelegate push also updates the stored user, which now reads delegate
        // "true".
        assertEquals("true", prefs.userData!!.delegate)
        val o = order(c)
        check(server.lastPush(d.id)!!, WaitingOrdersActivity::class.java)
        val bid = bid(d, c, o)
        check(server.lastPush(c.id)!!, AcceptOfferActivity::class.java, bid)
        val conv = agree(c, bid)
        check(server.lastPush(d.id)!!, ActivityChatClient::class.java, conv)
        // assignOrder returns the conversation id as a number, so it is compared in string form.
        val adminConv = server.assignOrder(order(c), d.phone)
        check(server.lastPush(d.id)!!, ActivityChatClient::class.java, "$adminConv")
        api("ratingUser", d.token, "user_id" to c.id, "rating" to 5, "comment" to "Kind")
        val rated = server.lastPush(c.id)!!
        check(rated, ClientsCommentsActivity::class.java)
        api("createInvoice", d.token, "order_id" to o, "price" to 50, "image" to image())
        check(server.lastPush(c.id)!!, ActivityChatClient::class.java, conv)
        api("finishOrder", d.token, "order_id" to o)
        check(server.lastPush(c.id)!!, MainActivity::class.java)
        // new_message pushes are built by hand; their conversation_id is what the tap must carry
        // on.
        check(mapOf("key" to "new_message", "title" to "Driver", "message_en" to "Hi", "conversation_id" to conv), ActivityChatClient::class.java, conv)
        check(mapOf("key" to "new_message", "title" to "Admin", "message_en" to "Hello", "conversation_id" to "$adminConv"), ActivityChatClient::class.java, "$adminConv")
        // After switching to Arabic, message_ar is shown instead of message_en.
        prefs.storeLanguage("ar")
        check(push(rated + ("message_ar" to "قيمك السائق")), "قيمك السائق", ClientsCommentsActivity::class.java)
        for (key in listOf("block_user", "delete_user")) {
            // d logs in again on each pass, because the previous pass logged d out.
            loginAs(d.phone!!)
            // logging out also clears the stored language, so the text is the default Arabic one
            check(push(mapOf("key" to key, "title" to "Account", "message_en" to "Closed", "message_ar" to "مغلق")), "مغلق", SplashActivity::class.java)
            assertEquals(false, prefs.loginStatus)
            assertNull(prefs.userData)
        }
        // All the pushes above share one notification channel.
        assertEquals(1, manager.notificationChannels.size)
    }

    @Test
    fun invoiceAndFinishForTheOpenChatGoToTheChat() {
        val d = user(true); val c = user()
        val o = order(c)
        // The client logs in last, so the pushes are handled as the client who has this chat open.
        val conv = agree(c, bid(d, c, o))
        val chat = start(ActivityChatClient::class.java, Intent().putExtra(Constant.MODEL, conv))
        val list = chat.findViewById<RecyclerView>(R.id.rv_dealing_chat)
        waitUntil("chat loaded") { list.adapter != null }
        // The adapter is kept so the reload can be detected by identity.
        val shown = list.adapter
        api("createInvoice", d.token, "order_id" to o, "price" to 50, "image" to image())
        // The invoice for the open chat posts nothing and instead reloads the chat with a new
        // adapter.
        assertEquals(emptyList<Notification>(), deliver(server.lastPush(c.id)!!))
        waitUntil("chat reloaded") { list.adapter !== shown }
        api("finishOrder", d.token, "order_id" to o)
        // Finishing the order posts nothing either, and the chat opens its rating dialog.
        assertEquals(emptyList<Notification>(), deliver(server.lastPush(c.id)!!))
        waitUntil("rate dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_submit_rate) != null }
    }
}
