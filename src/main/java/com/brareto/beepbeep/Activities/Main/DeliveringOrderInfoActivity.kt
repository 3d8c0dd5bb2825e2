/*
 * Shows one order's pickup and delivery details on a map and lets the user send a price offer to
 * deliver it. initViews reads the order model from the launching intent, fills the text fields and
 * asks for the map asynchronously. onMapReady later places three markers (the user's stored
 * location, the pickup point and the client) and draws two routes between them. Sending an offer
 * calls the repository, and on success a non-cancellable dialog opens whose buttons lead back to
 * MainActivity with a cleared task. The model is assigned before getMapAsync is requested, so the
 * map callback can read it.
 */
package com.brareto.beepbeep.Activities.Main

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.OrderDetailsModel.OrderdetailsModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.HomeRepository
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Constant
import com.brareto.beepbeep.Utils.MapUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Implements OnMapReadyCallback so the activity can pass itself to getMapAsync.
 */
class DeliveringOrderInfoActivity : ParentActivity(), OnMapReadyCallback {

    //butter knife

    @BindView(pickup.sa.R.id.place_name)
    lateinit var placeName: TextView
    @BindView(R.id.delever_message)
    lateinit var delever_message: TextView
    @BindView(R.id.place_addresse)
    lateinit var placeAddresse: TextView
    @BindView(R.id.delever_addrese)
    lateinit var deleverAddrese: TextView

    @BindView(R.id.distance_matgr)
    lateinit var distanceMatgr: TextView
    @BindView(R.id.distance_client)
    lateinit var distanceClient: TextView
    @BindView(R.id.delever_time)
    lateinit var deleverTime: TextView

    @BindView(R.id.ed_offer_price)
    lateinit var edOfferPrice: EditText

    @BindView(R.id.ll_delivery_info)
    lateinit var llDeliveryInfo: LinearLayout

    //model
    lateinit var model: OrderdetailsModel

    //vars
    lateinit var marker: Marker
    lateinit var mPlaceMarker: Marker
    lateinit var mClientMarker: Marker

    override fun getLayoutId(): Int = R.layout.activity_delivering_order_info

    override fun isFullScreen(): Boolean = false

    override fun isHomeUpEnabled(): Boolean = true

    override fun hasToolbar(): Boolean = true

    override fun initViews() {
        setToolbarTitle(getString(R.string.delever_place))
        // The intent must carry a serialized OrderdetailsModel under Constant.MODEL; a missing or
        // differently typed extra makes this cast throw, and the screen fails to open.
        model = intent.getSerializableExtra(Constant.MODEL) as OrderdetailsModel
        val mapFragment = supportFragmentManager.findFragmentById(pickup.sa.R.id.map)
                as SupportMapFragment
        // onMapReady runs later, once the map is ready, so the three marker fields stay
        // uninitialized until then and must not be read earlier.
        mapFragment.getMapAsync(this)
        onSetData()
    }

    private fun onSetData() {
        // An empty place name leaves the text the layout already shows.
        if (model.place_name!= "") {
            placeName.text = model.place_name
        }
        delever_message.text = model.expected_price_msg

        placeAddresse.text = model.receive_address
        deleverAddrese.text = model.deliver_address

        // The distance is followed by a tab and the localized kilometre label, e.g. 3.5 becomes
        // "3.5", a tab, then the km string.
        distanceMatgr.text = "${model.distance_to_store.toString()}\t${getString(R.string.km)}"

        distanceClient.text = "${model.distance_to_client.toString()}\t${getString(R.string.km)}"

        deleverTime.text = "${model.deliver_time}\t${getString(R.string.one_hour)}"
    }


    override fun shouldHideKeyboard(): Boolean = false

    override fun onMapReady(googleMap: GoogleMap) {
        // The position comes from lat/lng stored as strings in globalPreferences; the !! calls
        // throw if either was never saved.
        marker = googleMap.addMarker(MarkerOptions().position(LatLng(globalPreferences.lat!!.toDouble(), globalPreferences.lng!!.toDouble())))
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.vectorperson))

        mPlaceMarker = googleMap.addMarker(MarkerOptions().position(LatLng(model.receive_lat, model.receive_long)))
        mPlaceMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.vectorstore))

        mClientMarker = googleMap.addMarker(MarkerOptions().position(LatLng(model.deliver_lat, model.deliver_long)))
        mClientMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.vector))

        // Two separate route requests are made: first from the user's location to the pickup
        // point, then from the pickup point to the delivery address, with the coordinates passed
        // as strings.
        MapUtil.onDrawDirection(this, googleMap, globalPreferences.lat!!, globalPreferences.lng!!,model.receive_lat.toString(), model.receive_long.toString())

        MapUtil.onDrawDirection(this, googleMap, model.receive_lat.toString(), model.receive_long.toString(),model.deliver_lat.toString(), model.deliver_long.toString())


        // The camera centres on the user's own location at zoom 14, not on the order's points.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(globalPreferences.lat!!.toDouble(), globalPreferences.lng!!.toDouble()), 14f))

    }

    @OnClick(R.id.btn_send)
    fun sendDeliveryOffer() {
        val EditOfferPrice = edOfferPrice.text.toString()
        // Only an empty field is rejected; any other text, non-numeric included, is passed as the
        // price as it stands.
        if (EditOfferPrice == "") {
            edOfferPrice.setError("")
            showWarningToast(getString(R.string.add_price_first))
        } else {
            showProgress()
            // The order id is turned into a string, and the offer also carries the pickup
            // coordinates; the progress indicator stays up until one of the two callbacks fires.
            HomeRepository.onCreateOffer(globalPreferences.language, globalPreferences.userAuthToken,
                    model.id.toString() + "", edOfferPrice.text.toString(),model.receive_lat!!,model.receive_long!!,
                    object : NetworkResponseListener<OrderdetailsModel?> {
                        // On failure only the progress indicator is hidden; no message is shown
                        // here.
                        override fun onError() {
                            hideProgress()
                        }

                        override fun onResponseReceived(response: OrderdetailsModel?) {
                            hideProgress()
                            onMakeDialog() }  } )
        }
    }

    /**
     * Builds the confirmation dialog: its withdraw option swaps it for a second dialog, and its
     * home option returns to MainActivity. Both dialogs are non-cancellable, so the user must
     * press one of their buttons.
     */
    private fun onMakeDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_delivery_offer_sent)
        dialog.show()
        val withdraw = dialog.findViewById<View>(R.id.tv_withdraw) as TextView
        val homePage = dialog.findViewById<View>(R.id.tv_home_page) as TextView
        withdraw.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val dialogTwo = Dialog(v.context)
                dialogTwo.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialogTwo.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                dialogTwo.setCancelable(false)
                dialogTwo.setContentView(R.layout.dialog_delivery_offer_withdraw)
                dialogTwo.show()
                // The first dialog is dismissed only after the second one is shown.
                dialog.dismiss()
                val tv_withdraw_home_page = dialogTwo.findViewById<View>(R.id.tv_withdraw_home_page) as TextView
                tv_withdraw_home_page.setOnClickListener { dialogTwo.dismiss()
                    val intent = Intent(applicationContext, MainActivity::class.java)
                    // NEW_TASK together with CLEAR_TASK discards the current task's back stack, so
                    // Back from MainActivity does not return to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent) }
            } }
        )
        homePage.setOnClickListener { dialog.dismiss()
            val intent = Intent(applicationContext, MainActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }

    }

}
