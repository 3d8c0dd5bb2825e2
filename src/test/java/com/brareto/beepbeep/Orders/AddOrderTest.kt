/*
 * Drives the order screen as a user would on Robolectric, with the shared steps from OrderSteps
 * and FakeGeocoder standing in for address lookup. The first test fills both points through the
 * map screen, then a time, details and images, and submits. It then reads the stored order back
 * through the same repository calls the app uses. The second test taps submit after each part is
 * filled in turn, so it pins down the order of the screen's checks, and ends with a logged-out
 * visitor being sent to login.
 */
package com.brareto.beepbeep.Orders

import android.content.Intent
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brareto.beepbeep.Activities.Authentication.LoginActivity
import com.brareto.beepbeep.Activities.Main.AddOrderActivity
import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.Activities.Main.OrderSuccessfullyRequestedActivity
import com.brareto.beepbeep.Network.Model.CarTypes.CarModel
import com.brareto.beepbeep.Network.Model.OrderDetailsModel.OrderdetailsModel
import com.brareto.beepbeep.Network.Repository.HomeRepository
import com.brareto.beepbeep.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeGeocoder::class])
class AddOrderTest : OrderSteps() {
    /**
     * The car arrives as the serializable "model" extra, and its name is what the server later
     * stores as place_name.
     */
    private fun orderScreen() = start(AddOrderActivity::class.java, Intent().putExtra("model", CarModel(id = 3, name = "Pickup")))

    private fun chooseTime(screen: AddOrderActivity) {
        // Robolectric's spinner would report the choice at once without its view; a device reports it after layout.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // Position 2 of the time spinner is what reaches the server as deliver_time "2".
        screen.findViewById<Spinner>(R.id.sp_time).setSelection(2)
        // The property is cleared before the frame so other spinners keep the default behaviour;
        // the frame then lets layout run so the selection callback fires.
        System.clearProperty("robolectric.useRealSpinnerSelection")
        frame()
    }

    @Test
    fun clientOrdersWithTwoPointsTimeDetailsAndImagesThenGoesHome() {
        val client = loginAs("0511000001")
        val screen = orderScreen()
        pickPoint(screen, R.id.ll_shop_address, 24.7136, 46.6753)
        pickPoint(screen, R.id.ll_my_address, 24.80, 46.70)
        // FakeGeocoder gives the line "24.8000,46.7000" for (24.80, 46.70), and the screen shows
        // it followed by the locality.
        assertEquals("24.8000,46.7000, Riyadh", screen.findViewById<TextView>(R.id.tv_my_address).text.toString())
        chooseTime(screen)
        screen.findViewById<EditText>(R.id.order_details).setText("Two boxes")
        repeat(3) { pickImage(screen, R.id.iv_image_car) }
        // After three images a fourth tap only shows a toast and opens no picker.
        tap(screen, R.id.iv_image_car)
        assertEquals(screen.getString(R.string.msg_add_img), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)
        val images = screen.findViewById<RecyclerView>(R.id.recycler)
        tap(row(images, 0).findViewById(R.id.mRemove))
        assertEquals(2, images.adapter!!.itemCount)
        tap(screen, R.id.btn_order)
        // The request is answered asynchronously, so the test waits for the success screen to be
        // started rather than checking right after the tap.
        waitUntil("order sent") { shadowOf(screen).peekNextStartedActivity() != null }
        val done = next(screen)
        assertTrue(done is OrderSuccessfullyRequestedActivity)
        tap(done, R.id.ll_back_home)
        assertEquals(MainActivity::class.java.name, shadowOf(done).nextStartedActivity.component!!.className)

        val order = activeOrders(client).single()
        assertEquals("Two boxes", order.details)
        assertEquals("2", order.deliver_time)
        assertEquals("Pickup", order.place_name)
        val sent = reply<OrderdetailsModel?> { HomeRepository.onGetOrderDetails("en", auth(client), "${order.id}", "0", "0", it) }!!
        assertEquals("24.8000,46.7000, Riyadh", sent.deliver_address)
        // Only the shape of the price estimate is checked: a range whose lower end is above 10.
        assertTrue(sent.max_expected_price > sent.min_expected_price && sent.min_expected_price > 10)
        assertEquals(2, sent.details!!.count { it.key == "image" })

        // Ordering again from the same screen (a double tap, or after a failed request) sends the two images once.
        tap(screen, R.id.btn_order)
        waitUntil("second order") { activeOrders(client).size == 2 }
        val again = activeOrders(client).single { it.id != order.id }
        assertEquals(2, reply<OrderdetailsModel?> { HomeRepository.onGetOrderDetails("en", auth(client), "${again.id}", "0", "0", it) }!!
            .details!!.count { it.key == "image" })
    }

    @Test
    fun eachMissingPartIsRefusedInTurnAndAVisitorMustLogIn() {
        val client = loginAs("0511000002")
        val screen = orderScreen()
        // Each tap shows a new toast, so the latest one read after the tap is that attempt's
        // refusal.
        fun refusal(): String? { tap(screen, R.id.btn_order); return ShadowToast.getTextOfLatestToast() }
        assertEquals(screen.getString(R.string.error_location_estlam), refusal())
        pickPoint(screen, R.id.ll_shop_address, 24.7136, 46.6753)
        assertEquals(screen.getString(R.string.error_location_taslim), refusal())
        pickPoint(screen, R.id.ll_my_address, 24.80, 46.70)
        assertEquals(screen.getString(R.string.error_time), refusal())
        chooseTime(screen)
        tap(screen, R.id.btn_order)
        // Missing details are refused with an error on the field, not a toast, and no activity
        // starts.
        assertNotNull(screen.findViewById<EditText>(R.id.order_details).error)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertTrue(activeOrders(client).isEmpty())

        // Clearing the app's "settings" preferences logs the user out, so the next screen belongs
        // to a visitor.
        app.getSharedPreferences("settings", 0).edit().clear().commit()
        val visitor = orderScreen()
        // Nothing is filled on this fresh screen, yet the visitor gets the login screen rather
        // than the location toast, so the login check runs before the field checks.
        tap(visitor, R.id.btn_order)
        assertEquals(LoginActivity::class.java.name, shadowOf(visitor).nextStartedActivity.component!!.className)
    }
}
