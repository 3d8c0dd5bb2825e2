/*
 * Drives the delegate's screens end to end under Robolectric against the backend reached through
 * AppTest. Each case logs in a client and then a delegate, so the app runs as the delegate, and
 * stores the device position that orders and bids are placed around. Helpers create an order as
 * the client, bid on it as the delegate and accept the bid as the client. They read each new id
 * back from the last push the other side received, so they must run in that order. Screens are
 * then started and driven by clicks, with RecyclerViews laid out by hand so their rows exist to be
 * tapped.
 */
package com.brareto.beepbeep.Delegate

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brareto.beepbeep.Activities.Main.DeliveringOrderInfoActivity
import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.Activities.Main.WaitingOrderClientInfoActivity
import com.brareto.beepbeep.Activities.Main.WaitingOrdersActivity
import com.brareto.beepbeep.Activities.User.ActivityChatClient
import com.brareto.beepbeep.AppTest
import com.brareto.beepbeep.Fragments.OrderUsers.MyOrdersFragment
import com.brareto.beepbeep.Fragments.OrdersDelegate.DelegateOrdersFragment
import com.brareto.beepbeep.Fragments.OrdersDelegate.FragmentDActiveOrders
import com.brareto.beepbeep.Fragments.OrdersDelegate.FragmentWaitingOrders
import com.brareto.beepbeep.Fragments.OrdersDelegate.OrdersOldFragment
import com.brareto.beepbeep.LocationManger.GeoService
import com.brareto.beepbeep.Network.Model.OrderDetailsModel.OrderdetailsModel
import com.brareto.beepbeep.Network.Model.PlacesModels.Results
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Network.Model.UtilModel.UtilModel
import com.brareto.beepbeep.Network.Repository.ConversationRepository
import com.brareto.beepbeep.Network.Repository.HomeRepository
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Constant
import com.brareto.beepbeep.Utils.GlobalPreferences
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import io.socket.client.IO
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.random.Random

/** The delegate's side: orders tab switch, my deliveries, nearby orders, price offers, location reports (J13-J17). */
@RunWith(RobolectricTestRunner::class)
class DelegateTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    /** Each case's point lies a degree of latitude (over 100 km) from every other case's: no open order of another case is near. */
    private val lat = 20.0 + case++
    private val lng = 40 + Random.nextDouble(5.0)
    private lateinit var client: UserModel
    private lateinit var me: UserModel

    /**
     * Ten characters: "05" plus an eight-digit value from 10,000,000 to 99,999,998, since
     * nextInt's upper bound is exclusive; being random, cases rarely reuse a number.
     */
    private fun phone() = "05" + Random.nextInt(10_000_000, 99_999_999)

    /**
     * Kept in the companion so it outlives the fresh instance JUnit makes for each test; each
     * instance takes the next value, giving latitudes 20.0, 21.0, 22.0 and so on in creation
     * order.
     */
    companion object { private var case = 0 }

    /** A client and a delegate (logged in, device at lat, lng). */
    @Before
    fun users() {
        client = loginAs(phone())
        // The delegate logs in second so the delegate is the app's user;
        // clientsOrdersTabHasNoSwitch logs the client in again to switch sides.
        me = loginAs(phone(), delegate = true)
        // Stored as strings; order() places pickup and drop-off at fixed offsets from this point,
        // and bid() reports it as the delegate's position.
        GlobalPreferences(app).also { it.storeLat("$lat"); it.storeLang("$lng") }
    }

    /** The client's order picked up near lat, lng; its id comes with the delegate's "newOrder" push. */
    private fun order(text: String): Int {
        // Pickup at (lat + 0.01, lng) and drop-off at (lat + 0.02, lng + 0.02): for lat 20.0 and
        // lng 42.0 that is (20.01, 42.0) and (20.02, 42.02), the points the price offer test
        // expects on the map. The reply only has to be non-null; its content is not used.
        reply<String> { HomeRepository.onCreateOrder("en", "Bearer ${client.token}", "1", "Store", "${lat + 0.01}", "$lng", "Home",
            "${lat + 0.02}", "${lng + 0.02}", "2", 10.0, 13.0, text, ArrayList(), it) }!!
        // The id arrives as a string in the push map and is converted; the !! fails the case when
        // no push reached the delegate.
        return server.lastPush(me.id)!!["order_id"]!!.toInt()
    }

    private fun bid(order: Int, price: String = "20"): Int {
        // Sent as the delegate with lat and lng as doubles; the reply must be non-null, and the
        // bid id is then taken from the client's push.
        reply<OrderdetailsModel?> { HomeRepository.onCreateOffer("en", "Bearer ${me.token}", "$order", price, lat, lng, it) }!!
        return server.lastPush(client.id)!!["bid_id"]!!.toInt()
    }

    /**
     * Accepted by the client; the conversation from the reply is what a chat screen started later
     * must receive as its model.
     */
    private fun agree(bid: Int) =
        reply<UtilModel?> { HomeRepository.onAcceptOffer("en", "Bearer ${client.token}", client.id, bid, "agree", it) }!!.conversation

    private fun main() = start(MainActivity::class.java)

    /**
     * After the click, an always-true waitUntil gives AppTest's wait one pass before the caller
     * checks what the click did.
     */
    private fun tap(screen: android.app.Activity, id: Int) { screen.findViewById<View>(id).performClick(); waitUntil { true } }

    /**
     * Defaults to the main container; the delegate orders tab hosts its own lists in
     * R.id.fragment, which the deliveries test passes instead.
     */
    private fun shown(main: MainActivity, id: Int = R.id.frame_container) = main.supportFragmentManager.findFragmentById(id)

    private fun row(list: RecyclerView, i: Int): View {
        // Robolectric gives a RecyclerView no layout pass on its own, so it is measured at exactly
        // 1000 by 4000 and laid out. Only then do view holders exist for the positions that fit,
        // and the !! fails for any row beyond that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun ordersTabSwitchesBetweenMyOrdersAndMyDeliveries() {
        val main = main()
        // Item 1 is the orders tab; for a delegate it shows order_view, the switch between the two
        // lists.
        MainActivity.bottomNavigation.setCurrentItem(1)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.order_view).visibility)
        tap(main, R.id.go_delever)
        assertTrue(shown(main) is DelegateOrdersFragment)
        tap(main, R.id.go_order)
        assertTrue(shown(main) is MyOrdersFragment)
    }

    @Test
    fun clientsOrdersTabHasNoSwitch() {
        // Logging in again as the client makes the client the app's user for this case, so
        // MainActivity opens on the client's side.
        loginAs(client.phone!!)
        val main = main()
        MainActivity.bottomNavigation.setCurrentItem(1)
        assertEquals(View.GONE, main.findViewById<View>(R.id.order_view).visibility)
        // Without the switch, the title shows the plain orders string.
        assertEquals(main.getString(R.string.orders), main.findViewById<TextView>(R.id.title_text).text.toString())
    }

    @Test
    fun myDeliveriesListActiveAndFinishedOrders() {
        // Four orders in four states: one only bid on, one accepted, one accepted and finished by
        // the delegate, and one accepted and then closed by the client, which is expected in
        // neither list below.
        val waiting = order("Waiting for my offer").also { bid(it) }
        val conversation = agree(bid(order("Agreed")))
        val done = order("Delivered")
        agree(bid(done))
        reply<UtilModel> { ConversationRepository.onFinishOrder("en", "Bearer ${me.token}", "$done", it) }!!
        val cancelled = order("Cancelled").also { agree(bid(it)) }
        reply<UtilModel> { ConversationRepository.onClientFinishOrder("en", "Bearer ${client.token}", "$cancelled", "1", it) }!!

        val main = main()
        MainActivity.bottomNavigation.setCurrentItem(1)
        tap(main, R.id.go_delever)
        val active = shown(main, R.id.fragment) as FragmentDActiveOrders
        // Two active rows: the order still waiting for the client and the accepted one.
        waitUntil("active rows") { active.mAdapter.itemCount == 2 }
        // Row order is not fixed, so the open order's index is looked up; with two rows, 1 - open
        // is the other one (open 0 gives 1, open 1 gives 0).
        val open = active.models.indexOfFirst { it.status == "open" }
        row(active.mRecycler, open).performClick()
        // An open row leads to the order's details with the order id, while an accepted row leads
        // to its chat with the conversation id.
        val info = shadowOf(main).nextStartedActivity
        assertEquals(WaitingOrderClientInfoActivity::class.java.name, info.component!!.className)
        assertEquals("$waiting", info.getStringExtra(Constant.MODEL))
        row(active.mRecycler, 1 - open).performClick()
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(ActivityChatClient::class.java.name, chat.component!!.className)
        assertEquals("$conversation", chat.getStringExtra(Constant.MODEL))

        tap(main, R.id.tv_finished_orders)
        val finished = shown(main, R.id.fragment) as OrdersOldFragment
        // Only the order the delegate finished is listed; the one the client closed is absent.
        waitUntil("finished rows") { finished.mAdapter.itemCount == 1 }
        assertEquals(done, finished.models[0].id)
    }

    @Test
    fun nearbyWaitingOrderOpensItsDetails() {
        val id = order("A sofa to the new flat")
        val list = start(WaitingOrdersActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.recycler)
        // Rows load asynchronously, so the list is awaited before its first row is laid out.
        waitUntil("nearby orders") { rows.adapter!!.itemCount > 0 }
        val first = row(rows, 0)
        assertEquals(client.name, first.findViewById<TextView>(R.id.tv_user_name).text.toString())
        first.performClick()
        // next returns the activity the list started; its details load on their own, hence the
        // wait for its model.
        val info = next(list) as WaitingOrderClientInfoActivity
        waitUntil("order details") { info.model != null }
        assertEquals(client.name, info.findViewById<TextView>(R.id.name).text.toString())
        // Offering to deliver carries the same order on to the price offer screen.
        tap(info, R.id.btn_will_deliver_order)
        val offer = next(info) as DeliveringOrderInfoActivity
        assertEquals(id, offer.model.id)
    }

    /** A place's waiting orders: a refresh after the only one was cancelled shows the empty list, not its row. */
    @Test
    fun placeWaitingOrdersRefreshToEmpty() {
        val id = order("Cancelled soon")
        val main = main()
        // The place reaches the fragment through its arguments under Constant.MODEL, set before
        // replaceFragment attaches it.
        val place = FragmentWaitingOrders().apply { arguments = Bundle().apply { putSerializable(Constant.MODEL, Results().apply { place_id = "p1"; reference = "r1" }) } }
        main.replaceFragment(place)
        waitUntil("waiting orders") { place.mRecycler.adapter!!.itemCount == 1 }
        // Closed by the client through the backend while the list still shows its row.
        reply<UtilModel> { ConversationRepository.onClientFinishOrder("en", "Bearer ${client.token}", "$id", "1", it) }!!
        // Reloads directly, so the refresh path meets a reply with no orders.
        place.onGetData()
        waitUntil("empty state") { place.mState.visibility == View.VISIBLE }
        assertEquals(0, place.mRecycler.adapter!!.itemCount)
    }

    @Test
    fun priceOfferNeedsAPriceThenIsSentToTheClient() {
        val id = order("Two boxes")
        // The details are fetched as the delegate with the device position, then passed to the
        // screen as its model extra.
        val model = reply<OrderdetailsModel?> { HomeRepository.onGetOrderDetails("en", "Bearer ${me.token}", "$id", "$lat", "$lng", it) }
        val offer = start(DeliveringOrderInfoActivity::class.java, Intent().putExtra(Constant.MODEL, model))
        var map: GoogleMap? = null
        (offer.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // The map arrives through an async callback, so it is awaited before anything is
        // inspected.
        waitUntil("map") { map != null }
        // Reads the named private field of the map by reflection and casts it to List<T>, so the
        // markers and polylines the screen added can be compared.
        fun <T> kept(name: String) = GoogleMap::class.java.getDeclaredField(name).apply { isAccessible = true }.get(map) as List<T>
        fun LatLng.pair() = latitude to longitude
        // With lat 20.0 and lng 42.0: device (20.0, 42.0), store (20.01, 42.0), home (20.02,
        // 42.02), the same offsets order() used.
        val device = lat to lng; val store = lat + 0.01 to lng; val home = lat + 0.02 to lng + 0.02
        assertEquals(listOf(device, store, home), kept<Marker>("markers").map { it.position.pair() })
        // Two route pieces: device to store, then store to home.
        assertEquals(listOf(listOf(device, store), listOf(store, home)), kept<Polyline>("polylines").map { it.points.map { p -> p.pair() } })

        assertEquals(InputType.TYPE_CLASS_NUMBER, offer.findViewById<EditText>(R.id.ed_offer_price).inputType)
        // Sending with an empty price only shows a toast; the assertNull checks that the client
        // has received no push at all.
        tap(offer, R.id.btn_send)
        assertEquals(offer.getString(R.string.add_price_first), ShadowToast.getTextOfLatestToast())
        assertNull(server.lastPush(client.id))

        offer.findViewById<EditText>(R.id.ed_offer_price).setText("25")
        tap(offer, R.id.btn_send)
        // Success shows as a dialog holding a home-page button.
        waitUntil("offer sent") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_home_page) != null }
        val push = server.lastPush(client.id)!!
        assertEquals("applyBid", push["key"])
        // The English text of the applyBid push must mention the price typed.
        assertTrue(push["message_en"]!!.contains("25"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_home_page).performClick()
        // The home button's start is recorded on the application, not on the offer screen.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachLocationChangeIsStoredAndSentToTrackers() {
        // A one-element array lets the socket listener hand the event back to the test.
        val tracked = arrayOfNulls<JSONObject>(1)
        // A plain socket.io client connects to the test server's socket and keeps the payload of
        // the last trackorder event.
        val tracker = IO.socket(server.socketUrl()).apply { on("trackorder") { tracked[0] = it[0] as JSONObject }; connect() }
        waitUntil("tracker") { tracker.connected() }
        // Registers the client as a tracker of this delegate, so the delegate's reports are
        // expected on this socket.
        tracker.emit("addtracker", JSONObject().put("tracker_id", client.id).put("user_id", me.id))
        // Permissions and the GPS provider are set before MainActivity starts, so no prompt is
        // needed before GeoService can request updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = main()
        assertEquals(GeoService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // 39.25 lies below the 40 to 45 range of lng stored in users, so the values checked can
        // only come from this fix.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 21.5; longitude = 39.25 })
        waitUntil("trackorder") { tracked[0] != null }
        tracker.close()
        assertEquals(21.5, tracked[0]!!.getDouble("lat"), 1e-9)
        assertEquals(39.25, tracked[0]!!.getDouble("lng"), 1e-9)
        assertEquals(me.id, tracked[0]!!.getInt("user_id"))
        // Inside run, lat and lng resolve first against the GlobalPreferences receiver, so the
        // pair compared holds the stored strings, not this class's doubles.
        GlobalPreferences(main).run { assertEquals("21.5" to "39.25", lat to lng) }
    }

    /** Location is asked for before any report; once the user grants it, the reports start. */
    @Test
    fun locationIsAskedForBeforeAnyReport() {
        val main = main()
        waitUntil { true }
        val asked = shadowOf(main).lastRequestedPermission
        // Coarse is asked before fine, both in one request.
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        // No GPS request exists while the permissions are missing.
        assertTrue(locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty())
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Robolectric does not answer the request itself, so the result is delivered by hand, with
        // two grants matching the two permissions asked.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        assertTrue(locations.getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty())
    }
}
