/*
 * Tests the client's screen for one delegate offer. OrderSteps' helpers create an order and a bid,
 * and offerScreen starts AcceptOfferActivity with the bid id, then waits until the offer dialog
 * appears or the screen closes. Accepting must start the order's chat and finish the screen;
 * rejecting must go back, leave the order open and make the same bid unavailable.
 */
package com.brareto.beepbeep.Orders

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brareto.beepbeep.Activities.User.AcceptOfferActivity
import com.brareto.beepbeep.Activities.User.ActivityChatClient
import com.brareto.beepbeep.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AcceptOfferTest : OrderSteps() {
    private fun offerScreen(bid: String): AcceptOfferActivity {
        val screen = start(AcceptOfferActivity::class.java, Intent().putExtra("model", bid))
        // Either outcome ends the wait, so a bid that is gone returns a finishing screen rather
        // than timing out.
        waitUntil("offer") { screen.isFinishing || ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_accept) != null }
        return screen
    }

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun clientSeesTheOfferAndAcceptingOpensTheOrdersChat() {
        val delegate = loginAs("0513000001", delegate = true)
        // The client logs in last, so the screen runs as the client.
        val client = loginAs("0513000002")
        val order = order(client, "A sofa")
        val screen = offerScreen(offer(delegate, client, order, "45"))
        // The order number label is followed by a tab and the order id.
        assertEquals(screen.getString(R.string.order_number_text) + "\t" + order, screen.findViewById<TextView>(R.id.distance).text.toString())
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
        assertEquals(delegate.name, dialogText(R.id.delever_name))
        // The price reads as the offered amount, a tab, then the currency string.
        assertEquals("45\t" + screen.getString(R.string.sar), dialogText(R.id.price_offer))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept))
        waitUntil("chat") { shadowOf(screen).peekNextStartedActivity() != null }
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(ActivityChatClient::class.java.name, chat.component!!.className)
        // The chat receives the conversation id of the client's only active order.
        assertEquals("${activeOrders(client).single().conversation_id}", chat.getStringExtra("model"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun rejectingGoesBackAndTheOfferIsGone() {
        val delegate = loginAs("0513000003", delegate = true)
        val client = loginAs("0513000004")
        val bid = offer(delegate, client, order(client, "A bike"), "25")
        val screen = offerScreen(bid)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reject))
        waitUntil("back") { screen.isFinishing }
        // The order stays open after the rejection.
        assertEquals("open", activeOrders(client).single().status)

        // Opening the same bid again closes the screen at once, with a toast.
        assertTrue(offerScreen(bid).isFinishing)
        assertEquals("This offer is no longer available", ShadowToast.getTextOfLatestToast())
    }
}
