/*
 * Checks the orders tab (bottom position 1) against orders set up through the server: one waiting,
 * one delivered and one with an accepted offer. Rows show their state, and an accepted order opens
 * the client chat with its conversation. A waiting order can be cancelled from a dialog, and
 * finished orders are listed apart.
 */
package com.brareto.beepbeep.Orders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.Activities.User.ActivityChatClient
import com.brareto.beepbeep.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyOrdersTest : OrderSteps() {
    private fun state(list: RecyclerView, i: Int) = row(list, i).findViewById<TextView>(R.id.state_value).text.toString()

    @Test
    fun activeOrdersShowTheirStateCancelAWaitingOneOrOpenTheChatThenFinishedOrders() {
        val delegate = loginAs("0512000001", delegate = true)
        val client = loginAs("0512000002")
        val waiting = order(client, "Waiting")
        val finished = order(client, "Delivered")
        // The offer must be agreed before the delegate can deliver; also hands the order id on
        // once the offer is agreed.
        deliver(delegate, finished.also { agree(client, offer(delegate, client, it, "30")) })
        val chat = agree(client, offer(delegate, client, order(client, "On the way"), "40"))

        val main = main()
        tap(MainActivity.bottomNavigation.getViewAtPosition(1))
        var list = main.findViewById<RecyclerView>(R.id.recycler)
        // The delivered order is not active, which leaves two rows: first the accepted order,
        // created last, then the waiting one. This matches the newest-first order that
        // OrderSteps.order relies on.
        waitUntil("active orders") { list.adapter!!.itemCount == 2 }
        assertEquals(main.getString(R.string.state_inprogress), state(list, 0))
        assertEquals(main.getString(R.string.state_send), state(list, 1))
        tap(row(list, 0))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ActivityChatClient::class.java.name, opened.component!!.className)
        // The chat is given the conversation id as a string in "model".
        assertEquals("$chat", opened.getStringExtra("model"))

        tap(row(list, 1))
        // Tapping a waiting row shows a dialog whose reject button cancels the order on the
        // server.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reject))
        waitUntil("order cancelled") { activeOrders(client).none { it.id == waiting } }

        tap(main, R.id.tv_finished_orders)
        list = main.findViewById(R.id.recycler)
        waitUntil("finished orders") { list.adapter!!.itemCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(main.getString(R.string.state_finished), state(list, 0))
    }

    /** J10: cancelling the last waiting order leaves the empty list, not the cancelled row. */
    @Test
    fun cancellingTheLastWaitingOrderEmptiesTheList() {
        // A random phone gives a client with no other orders, so this order is the list's only
        // row.
        order(loginAs("0513" + (100000..999999).random()), "Only this one")
        val main = main()
        tap(MainActivity.bottomNavigation.getViewAtPosition(1))
        val list = main.findViewById<RecyclerView>(R.id.recycler)
        waitUntil("active orders") { list.adapter!!.itemCount == 1 }
        tap(row(list, 0))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reject))
        waitUntil("empty state") { main.findViewById<View>(R.id.mState).visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)
    }
}
