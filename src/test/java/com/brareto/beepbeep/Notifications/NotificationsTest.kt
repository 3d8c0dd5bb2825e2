/*
 * Checks MainActivity's notifications tab against the backend. NoteBase's helpers make the server
 * send real notifications, notesTab opens the list once its first page has loaded, and tap clicks
 * a row and checks which screen it started and with what id. The logged-in user is whoever loginAs
 * ran for last, so the order of user() calls picks whose list is shown. The cases cover the keys
 * each row opens, paging, deletion, leaving during a deletion and the unread badge that is
 * refreshed every 10 seconds.
 */
package com.brareto.beepbeep.Notifications

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.Activities.Main.WaitingOrdersActivity
import com.brareto.beepbeep.Activities.Settings.ClientsCommentsActivity
import com.brareto.beepbeep.Activities.User.AcceptOfferActivity
import com.brareto.beepbeep.Activities.User.ActivityChatClient
import com.brareto.beepbeep.Fragments.Home.NotificationsFragment
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Constant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotificationsTest : NoteBase() {
    /**
     * Set by notesTab, or by a case directly, before tap and badge read from it.
     */
    lateinit var main: MainActivity

    /** As the logged-in user: opens MainActivity and taps the bottom bar's notifications item; the first page loaded. */
    fun notesTab(): NotificationsFragment {
        main = start(MainActivity::class.java)
        // Item 3 of the bottom bar is the notifications tab.
        MainActivity.bottomNavigation.getViewAtPosition(3).performClick()
        // The elvis binds tighter than >, so a fragment not yet shown, or one without an adapter,
        // counts as 0 rows.
        waitUntil("first page") { (main.supportFragmentManager.findFragmentById(R.id.frame_container) as? NotificationsFragment)?.adapter?.itemCount ?: 0 > 0 }
        return main.supportFragmentManager.findFragmentById(R.id.frame_container) as NotificationsFragment
    }

    /** Taps row [row] and checks the screen it opens and the id handed to it. */
    fun tap(f: NotificationsFragment, row: Int, type: Class<out Activity>, model: String? = null) {
        f.recyclerView.scrollToPosition(row)
        // Idling the main looper lets the scroll lay the row out before its view holder is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        f.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        // model defaults to null, meaning the screen must start without a MODEL extra.
        assertEquals(model, next.getStringExtra(Constant.MODEL))
    }

    fun badge(item: Int) = MainActivity.bottomNavigation.getViewAtPosition(item)
        .findViewById<TextView>(R.id.bottom_navigation_notification).text.toString()

    @Test
    fun delegateListPagesDeletesAndOpensEachKey() {
        val c = user(); val d = user(true)
        val orders = (1..11).map { order(c) }
        val conv = agree(c, bid(d, c, orders[0]))
        // assignOrder hands orders[1] to the delegate directly and returns the new conversation
        // id.
        val adminConv = server.assignOrder(orders[1], d.phone)
        // 14 for d, newest first: orderFromAdmin, agreeBid, 11 x newOrder, activeDelegate
        val f = notesTab()
        val list = f.recyclerView
        assertEquals("The admin gave you order ${orders[1]}", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_noti_msg).text)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Scrolling to the end loads page 2. With 14 rows in all, and 3 left on the server's page
        // 2 after one deletion (13 = 10 + 3), a page holds 10.
        waitUntil("page 2") { list.adapter!!.itemCount == 14 }
        tap(f, 0, ActivityChatClient::class.java, "$adminConv")
        tap(f, 1, ActivityChatClient::class.java, conv)
        tap(f, 2, WaitingOrdersActivity::class.java)
        // Row 2 is a newOrder row; removing it moves the next newOrder into its place, which the
        // last tap checks.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.mRemove).performClick()
        waitUntil("row removed") { list.adapter!!.itemCount == 13 }
        assertEquals(main.getString(R.string.notification_delete), ShadowToast.getTextOfLatestToast())
        // The server's page 2 confirms that the deletion reached the backend.
        assertEquals(3, api("get_notifications", d.token, "page" to 2).asJsonArray.size())
        tap(f, 2, WaitingOrdersActivity::class.java)
    }

    /** J42: going back home before a deletion is confirmed is no crash. */
    @Test
    fun leavingBeforeADeletionIsConfirmed() {
        user(true) // their one notification: "activeDelegate"
        val f = notesTab()
        allReplied()
        synchronized(server) { // the server answers once the user is back on the home tab
            f.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mRemove).performClick()
            ShadowDialog.getLatestDialog().cancel() // back closes the progress
            main.onBackPressed() // back again goes home
            // Idling while the server is still held lets the back navigation finish before any
            // reply to the deletion exists.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // After the block, the deletion's reply can only reach a fragment no longer on screen; the
        // case passes if nothing throws.
        allReplied()
    }

    @Test
    fun clientRowsOpenRatingsOfferOrItsChat() {
        // The client logs in last, so the list shown is the client's.
        val d = user(true); val c = user()
        val conv = agree(c, bid(d, c, order(c)))
        // A second order whose bid is left unanswered.
        val open = bid(d, c, order(c))
        api("ratingUser", d.token, "user_id" to c.id, "rating" to 4, "comment" to "Kind")
        // newest first: ratingYou, applyBid still open, applyBid agreed (now with its conversation)
        val f = notesTab()
        tap(f, 0, ClientsCommentsActivity::class.java)
        tap(f, 1, AcceptOfferActivity::class.java, open)
        tap(f, 2, ActivityChatClient::class.java, conv)
    }

    @Test
    fun badgeShowsUnreadCountOnNotificationsItemEvery10s() {
        val c = user(); val d = user(true)
        // The new order notifies the delegate, who also holds the activeDelegate note, so the
        // badge starts at 2.
        order(c)
        main = start(MainActivity::class.java)
        waitUntil("badge 2") { badge(3) == "2" }
        assertEquals("", badge(2))
        order(c)
        // Advancing the main looper's clock by 10 seconds lets the periodic unread check run
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitUntil("badge 3") { badge(3) == "3" }
        MainActivity.bottomNavigation.getViewAtPosition(3).performClick()
        // Opening the list loads all three, which the next check expects to count as read.
        waitUntil("list read") { (main.supportFragmentManager.findFragmentById(R.id.frame_container) as? NotificationsFragment)?.adapter?.itemCount == 3 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitUntil("badge hidden") { badge(3) == "" }
    }
}
