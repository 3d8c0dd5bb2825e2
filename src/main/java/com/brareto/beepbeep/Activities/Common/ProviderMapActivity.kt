/*
 * Shows an order's journey on a Google map. initViews reads a ConversationModel from the launching
 * intent and then requests the map asynchronously, so the model is set before onMapReady runs.
 * onMapReady adds one marker for a user, one for the receive point and one for the deliver point,
 * and fills the two address labels. Tapping either address row passes that point's coordinates to
 * Util.openMap.
 */
package com.brareto.beepbeep.Activities.Common

import android.widget.TextView
import butterknife.OnClick
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.ConversationModel.ConversationModel
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Constant
import com.brareto.beepbeep.Utils.Util
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class ProviderMapActivity : ParentActivity(), OnMapReadyCallback {
    internal lateinit var mMap: GoogleMap
    internal lateinit var marker: Marker
    internal lateinit var model:ConversationModel
    internal lateinit var mPlaceMarker: Marker
    internal lateinit var mClientMarker: Marker

    override fun getLayoutId(): Int {
        return R.layout.activity_provider_map
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isHomeUpEnabled(): Boolean {
        return true
    }

    override fun hasToolbar(): Boolean {
        return true
    }
    override fun initViews() {
        setToolbarTitle(getString(R.string.journy_travel))
        // A missing extra makes this cast throw, since the target type is non-null.
        model = intent.getSerializableExtra(Constant.MODEL)as ConversationModel
        Util.onPrintLog(model)
        // The !! below throws if the layout holds no fragment with this id.
        val mapFragment = supportFragmentManager.findFragmentById(pickup.sa.R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }
    /**
     * Every model field read here is asserted non-null, so a ConversationModel without yourinfo,
     * seconduser or order ends the activity with an exception.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // A provider sees its own position, otherwise the other party's
        if (model.yourinfo!!.is_provider()){
            marker = googleMap.addMarker(MarkerOptions().position(LatLng(model.yourinfo!!.lat ,model.yourinfo!!.lng
            )))
            // The camera centres on the same point as the marker, at a close zoom of 18.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                LatLng(model.yourinfo!!.lat ,model.yourinfo!!.lng ), 18f))
        }
        else{
            marker = googleMap.addMarker(MarkerOptions().position(LatLng(model.seconduser!!.lat ,model.seconduser!!.lng
            )))
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                LatLng(model.seconduser!!.lat ,model.seconduser!!.lng ), 18f))
        }
        // The icon is set once after the branch, so it applies to whichever user marker was
        // created.
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.capa))

        // The receive coordinates and receive_address describe the same place, shown with the
        // store icon.
        mPlaceMarker = mMap.addMarker(MarkerOptions().position(LatLng(model.order!!.receive_lat, model.order!!.receive_long)))
        mPlaceMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.vectorstore))
        mClientMarker = mMap.addMarker(MarkerOptions().position(LatLng(model.order!!.deliver_lat, model.order!!.deliver_long)))
        mClientMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.vector))
        findViewById<TextView>(R.id.store_value)!!.text = model.order!!.receive_address
        findViewById<TextView>(R.id.home_value)!!.text = model.order!!.deliver_address
    }

    @OnClick(R.id.home_lay)
    internal fun onOpenHome(){
        // Opens the same deliver coordinates that mClientMarker shows.
        Util.openMap(this,model.order!!.deliver_lat,model.order!!.deliver_long)
    }

    @OnClick(R.id.store_lay)
    internal fun onOpenStore(){
        // Opens the same receive coordinates that mPlaceMarker shows.
        Util.openMap(this,model.order!!.receive_lat,model.order!!.receive_long)
    }
}
