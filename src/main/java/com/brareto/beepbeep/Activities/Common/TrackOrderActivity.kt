/*
 * Shows a live delivery-tracking map and updates it from a socket. The screen gets a
 * ConversationModel from its intent, then waits for the map. When the map is ready, it adds three
 * markers: the moving person, the pickup point and the delivery point. Only after that does it
 * open a SocketManager. On connect the screen registers a tracker/user pair. Each location
 * received then slides the moving marker to the new position, and the socket is closed when the
 * screen is destroyed.
 */
package com.brareto.beepbeep.Activities.Common

import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.ConversationModel.ConversationModel
import com.brareto.beepbeep.Network.Model.ConversationModel.Messages
import com.brareto.beepbeep.Network.Model.Examle.ExambleLocation
import com.brareto.beepbeep.Network.Model.Examle.ExambleModel
import com.brareto.beepbeep.Network.SoketManager.SocketManager
import com.brareto.beepbeep.Network.SoketManager.SocketManagerListener
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Constant
import com.brareto.beepbeep.Utils.MapUtil
import com.brareto.beepbeep.Utils.Util
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class TrackOrderActivity : ParentActivity(), SocketManagerListener, OnMapReadyCallback {
    internal lateinit var mMap: GoogleMap
    internal lateinit var mPlaceMarker: Marker
    internal lateinit var mClientMarker: Marker
    internal lateinit var marker: Marker
    internal lateinit var model: ConversationModel

    override fun getLayoutId(): Int {
        return R.layout.activity_track_order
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
        setToolbarTitle(getString(R.string.track_order))
        // The conversation must arrive as a Serializable extra under Constant.MODEL. A missing or
        // different extra makes this cast throw, so every later use of model can assume it is set.
        model = intent.getSerializableExtra(Constant.MODEL) as ConversationModel
        Util.onPrintLog(model)
        val mapFragment = supportFragmentManager
                .findFragmentById(pickup.sa.R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)

    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }

    override fun onConnect() {
        // Only the two ids are filled before the model is turned into JSON and sent under
        // ADDTRACKER, each time onConnect runs.
        val trackerModel = ExambleModel()
        // The provider tracks the other user; otherwise the other user is the tracker.
        if (this.model.yourinfo!!.is_provider()!!) {
            trackerModel!!.tracker_id = this.model.seconduser!!.id
            trackerModel.user_id = this.model.yourinfo!!.id
        } else {
            trackerModel!!.user_id = this.model.seconduser!!.id
            trackerModel.tracker_id = this.model.yourinfo!!.id
        }
        socketManager.emitMessage(Constant.EmitKeyWord.ADDTRACKER,
                Util.onConvertObjToJson(trackerModel)!!)
    }

    override fun onLocationReseive(location: ExambleLocation) {
        // Map objects must be changed on the main thread, so the marker move is posted there.
        runOnUiThread {
            // The lat and lng in the message are asserted non-null, so a location without them
            // throws inside the posted block.
            MapUtil.animateMarker(mMap, marker, LatLng(location.lat!!, location.lng!!), false)

        }
    }

    override fun onLoginWithSocket() {
    }

    internal lateinit var socketManager: SocketManager

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        val latLng: LatLng
        // The moving marker starts at the provider's own stored position if you are the provider,
        // and otherwise at the second user's. This is the same party whose updates later move it.
        if (model.yourinfo!!.is_provider()!!) {
            marker = googleMap.addMarker(MarkerOptions().position(LatLng(this!!.model.yourinfo!!.lat!!, this.model.yourinfo!!.lng!!)))
            latLng = LatLng(this!!.model.yourinfo!!.lat!!, this.model.yourinfo!!.lng!!)
        } else {
            marker = googleMap.addMarker(MarkerOptions().position(LatLng(this!!.model.seconduser!!.lat!!, this.model.seconduser!!.lng!!)))
            latLng = LatLng(this!!.model.seconduser!!.lat!!, this.model.seconduser!!.lng!!)
        }
        // The camera is centred on that starting position at zoom level 18, close to street level.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f))
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.capa))

        // The pickup (receive_*) and delivery (deliver_*) markers stay fixed. Only marker is moved
        // by incoming locations.
        mPlaceMarker = googleMap.addMarker(MarkerOptions().position(LatLng(model.order!!.receive_lat!!,model.order!!.receive_long!!)))
        mPlaceMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.vectorstore))

        mClientMarker = googleMap.addMarker(MarkerOptions().position(LatLng(model.order!!.deliver_lat!!,model.order!!.deliver_long!!)))
        mClientMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.vector))

        // The socket is created after mMap and marker are assigned, so a location callback never
        // reaches uninitialized lateinit fields.
        socketManager = SocketManager()
        socketManager.tryToReconnect(this)
        socketManager.setListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the screen closes its own socket (and drops this listener); before the map
        // was ready no socket exists.
        if (::socketManager.isInitialized) socketManager.closeAndDisconnectSocket()
    }

    override fun onMessageReceived(message: Messages) {
    }

    override fun onSocketError(code: Int) {
    }

    override fun onSocketFailed() {
    }

}
