package com.brareto.beepbeep.Orders

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.AppTest
import com.brareto.beepbeep.Network.Model.OrderDetailsModel.OrderdetailsModel
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Network.Model.UserOrderModel.OrderUserModel
import com.brareto.beepbeep.Network.Model.UtilModel.UtilModel
import com.brareto.beepbeep.Network.Repository.ConversationRepository
import com.brareto.beepbeep.Network.Repository.HomeRepository
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.time.Duration
import java.util.Locale

/** Steps the order tests share: the device's location, taps, rows, and picking a point or an image as a user does. */
abstract class OrderSteps : AppTest() {
    val app get() = RuntimeEnvironment.getApplication()

    /** The main screen of a logged-in user. */
    fun main(): MainActivity = start(MainActivity::class.java)

    /** Grants location and makes [lat], [lng] the device's last known location. */
    fun deviceAt(lat: Double, lng: Double) {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).also { it.latitude = lat; it.longitude = lng; it.time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun tap(screen: Activity, id: Int) = tap(screen.findViewById<View>(id))

    /** Lets the screen draw its next frames (layout, selection callbacks). */
    fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Row [i] of [list], laid out as the screen shows it. */
    fun row(list: RecyclerView, i: Int): View {
        list.scrollToPosition(i)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Taps [id] on [from], waits on the map (at the device location [lat], [lng]) for its address, approves it. */
    fun pickPoint(from: Activity, id: Int, lat: Double, lng: Double) {
        deviceAt(lat, lng)
        tap(from, id)
        val map = next(from)
        waitUntil("address") { map.findViewById<TextView>(R.id.tv_address).text.isNotEmpty() }
        tap(map, R.id.ic_approved)
        shadowOf(from).receiveResult(map.intent, shadowOf(map).resultCode, shadowOf(map).resultIntent)
    }

    /** Taps [id] on [from] and chooses a photo in the Pix picker. */
    fun pickImage(from: Activity, id: Int) {
        tap(from, id)
        val pix = next(from)
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(pix).receiveResult(shadowOf(pix).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        shadowOf(from).receiveResult(pix.intent, shadowOf(pix).resultCode, shadowOf(pix).resultIntent)
    }

    // The other side of an order, through the server's REST API as the app calls it.
    fun auth(user: UserModel) = "Bearer ${user.token}"

    fun activeOrders(client: UserModel) = reply<List<OrderUserModel>> { UserRepository.onGetUserActiveOrders("en", auth(client), it) }!!

    /** [client] orders a pickup car; the new order's id. */
    fun order(client: UserModel, details: String): Int {
        reply<String> { HomeRepository.onCreateOrder("en", auth(client), "3", "Shop", "24.7136", "46.6753", "Home", "24.8", "46.7", "2",
            20.0, 25.0, details, ArrayList(), it) }!!
        return activeOrders(client).first().id
    }

    /** [delegate] offers [price] for the order; the offer's id, from the client's notification. */
    fun offer(delegate: UserModel, client: UserModel, order: Int, price: String): String {
        reply<OrderdetailsModel?> { HomeRepository.onCreateOffer("en", auth(delegate), "$order", price, 24.75, 46.68, it) }!!
        return server.lastPush(client.id)!!["bid_id"]!!
    }

    fun agree(client: UserModel, bid: String) =
        reply<UtilModel?> { HomeRepository.onAcceptOffer("en", auth(client), client.id, bid.toInt(), "agree", it) }!!.conversation

    fun deliver(delegate: UserModel, order: Int) = reply<UtilModel> { ConversationRepository.onFinishOrder("en", auth(delegate), "$order", it) }!!
}

/** The address lookup the device would do: every point is "lat,lng" in Riyadh; one place can be searched by name. */
@Implements(Geocoder::class)
class FakeGeocoder {
    @Implementation
    fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> = listOf(Address(Locale.US).also {
        it.setAddressLine(0, name(lat, lng)); it.locality = "Riyadh"; it.latitude = lat; it.longitude = lng
    })

    @Implementation
    fun getFromLocationName(name: String, max: Int): List<Address> =
        if (name == KINGDOM_CENTRE) getFromLocation(24.7114, 46.6744, 1) else emptyList()

    @Implementation
    fun getFromLocationName(name: String, max: Int, s: Double, w: Double, n: Double, e: Double) = getFromLocationName(name, max)

    companion object {
        const val KINGDOM_CENTRE = "Kingdom Centre"
        fun name(lat: Double, lng: Double) = String.format(Locale.US, "%.4f,%.4f", lat, lng)
    }
}
