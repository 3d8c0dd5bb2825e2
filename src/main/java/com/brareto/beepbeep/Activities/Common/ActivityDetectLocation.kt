/*
 * Lets the user pick a spot on a map and returns its coordinates and address to the calling
 * activity. Once the map is ready, the device's last known location is fetched, asking for
 * location permission first when needed, and the camera moves there; the place search box can also
 * move the camera. Each camera move records the map center in newLat and newLng and
 * reverse-geocodes it on a background thread. The reply comes back through a GeocoderHandler on
 * the main thread, which sets address and the address text view. Tapping the approve icon hands
 * newLat, newLng and address back with RESULT_OK and closes the screen.
 */
package com.brareto.beepbeep.Activities.Common

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

import butterknife.ButterKnife
import butterknife.OnClick

import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.GlobalPreferences
import com.brareto.beepbeep.Utils.Util
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.places.Place
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment
import com.google.android.gms.location.places.ui.PlaceSelectionListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import java.io.IOException
import java.util.Locale

class ActivityDetectLocation : FragmentActivity(), GoogleMap.OnCameraChangeListener, OnMapReadyCallback {
    private var mMap: GoogleMap? = null

    private var mFusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Device location from the last successful fix; both stay 0.0 until one arrives, which
     * onMapReady treats as no location yet.
     */
    internal var lat: Double = 0.toDouble()
    internal var lng: Double = 0.toDouble()
    internal lateinit var autocompleteFragment: PlaceAutocompleteFragment
    internal lateinit var globalPreferences: GlobalPreferences
    /**
     * Latest geocoded address for the map center, or null while none has been found or the last
     * lookup failed.
     */
    internal var address: String? = null
    /**
     * Map center from the latest camera change; these, not lat and lng, are what approveLocation
     * returns.
     */
    internal var newLat: Double = 0.toDouble()
    internal var newLng: Double = 0.toDouble()
    @TargetApi(Build.VERSION_CODES.M)
    private fun addPermission(listRequested: MutableList<String>,
                              permission: String): Boolean {

        // Returns true when the permission is already granted. Otherwise it adds it to
        // listRequested and returns whether the system wants a rationale shown, which is false
        // both before the first request and after a permanent denial.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            listRequested.add(permission)
            return shouldShowRequestPermissionRationale(permission)
        }
        return true
    }

    private fun canMakeSmores(): Boolean {
        // True from API 23 on, the first level with runtime permissions; below it, permissions are
        // granted at install time, so the location is read directly.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
    }

    private fun onSetAutoCompleate(lat: Double, lang: Double) {

        val center = LatLng(lat, lang)
        // Biases search results toward a box 0.3 degrees on each side of the center: for center
        // (10.0, 20.0) the corners are (10.3, 20.3) and (9.7, 19.7).
        val northSide = LatLng(center.latitude + 0.3, center.longitude + 0.3)
        val southSide = LatLng(center.latitude - 0.3, center.longitude - 0.3)
        val bounds = LatLngBounds.builder()
                .include(northSide)
                .include(southSide)
                .build()
        autocompleteFragment.setBoundsBias(bounds)
    }
    @OnClick(R.id.ic_approved)
    internal fun approveLocation() {
        Log.e("result", "$newLat , $newLng")
        // The result carries the map center rather than the device location, so the caller
        // receives whatever the user panned or searched to.
        val intent = Intent()
        intent.putExtra("lat", newLat)
        intent.putExtra("lng", newLng)
        // An address not (yet) found is returned as an empty text, so the extra is never null.
        intent.putExtra("address", address ?: "")
        setResult(RESULT_OK, intent)
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detect_location)
        globalPreferences = GlobalPreferences(this)
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // The map arrives later through onMapReady; until then mMap is null.
        val mapFragment = supportFragmentManager.findFragmentById(pickup.sa.R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
        // Binding must follow setContentView so the @OnClick methods find their views in the
        // inflated layout.
        ButterKnife.bind(this)
        // The search box is a platform fragment, so it is looked up through fragmentManager rather
        // than supportFragmentManager.
        autocompleteFragment = fragmentManager.findFragmentById(R.id.place_autocomplete_fragment) as PlaceAutocompleteFragment
        // Logged-in users get the search biased toward the location saved in preferences, which
        // must then be non-null; others get it biased later, in getCurrentLocation, toward the
        // device location.
        if (globalPreferences.loginStatus!!) {
            onSetAutoCompleate(globalPreferences.lat!!.toDouble(), globalPreferences.lng!!.toDouble())
        }
        autocompleteFragment.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {

                Log.i(">>>", "Place: " + place.name)

                // Moving the camera fires onCameraChange, which records the place as the new
                // center and geocodes its address.
                mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(place.latLng, 16f))

            }

            override fun onError(status: Status) {
                Log.i(">>>>", "An error occurred: $status")

            }
        })

    }


    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // The location request is asynchronous, so lat is normally still 0.0 at the check below
        // and the camera starts at the fixed fallback point; getCurrentLocation moves it again
        // once a fix arrives.
        getLocaionWithPermission()

        val cameraTarget: LatLng
        if (lat == 0.0) {
            cameraTarget = LatLng(24.821410, 46.737192)
        } else {
            cameraTarget = LatLng(lat, lng)
        }
        mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraTarget, 15f))
        // From here on every pan, zoom or programmatic camera move updates newLat, newLng and
        // address.
        mMap!!.setOnCameraChangeListener(this)

    }

    @OnClick(R.id.tv_get_location)
    internal fun ongetLocation() {
        // Lets the user re-center on the device location after panning away.
        getLocaionWithPermission()
    }

    @OnClick(R.id.iv_back)
   internal fun back(){
        onBackPressed()
        }
     fun getLocaionWithPermission() {

        if (canMakeSmores()) {
            // Goes on to read the location if either fine or coarse access is granted; only when
            // both are missing does it ask, and the read is then retried from
            // onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                val permissionsNeeded = ArrayList<String>()

                val permissionsList = ArrayList<String>()
                // A label goes into permissionsNeeded only for a missing permission with no
                // pending rationale.
                if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
                    permissionsNeeded.add("GPS")
                if (!addPermission(permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION))
                    permissionsNeeded.add("Location")

                if (permissionsList.size > 0) {
                    // Requested whether or not a rationale is pending: after one denial the
                    // system still shows its dialog.
                    if (permissionsNeeded.size > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(permissionsList.toTypedArray(),
                                    REQUEST_ID_MULTIPLE_PERMISSIONS)
                        }
                        return
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(permissionsList.toTypedArray(),
                                REQUEST_ID_MULTIPLE_PERMISSIONS)
                    }
                }


                return
            }

            // Reads only the cached last known location; no new fix is requested, so a device
            // without one gets null here.
            mFusedLocationClient!!.lastLocation
                    .addOnSuccessListener(this) { location ->
                        // Got last known location. In some rare situations this can be null.
                        if (location != null)
                            getCurrentLocation(location)
                    }
                    .addOnFailureListener(this) { e ->
                        Log.e("messge",e.localizedMessage)

                    }
        } else {
            mFusedLocationClient!!.lastLocation
                    .addOnSuccessListener(this) { location ->
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {
                            Util.onPrintLog(location.latitude)
                            Util.onPrintLog(location.longitude)
                            getCurrentLocation(location)
                        }
                    }
                    .addOnFailureListener(this) {
                    }
        }
    }

    override fun onRequestPermissionsResult(permsRequestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (permsRequestCode == REQUEST_ID_MULTIPLE_PERMISSIONS && grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
            // Reruns the whole check only when something was granted: after a denial it would
            // request again, and a permanent denial answers at once, over and over.
            getLocaionWithPermission()
        }
    }

    internal fun getCurrentLocation(location: Location) {
        Util.onPrintLog(location.latitude)
        Util.onPrintLog(location.longitude)
        lat = location.latitude
        lng = location.longitude

        // The camera move just below triggers onCameraChange, which starts a newer lookup; once
        // that happens, this lookup's reply is dropped by the handler check.
        getAddressFromLocation(lat, lng, this, GeocoderHandler().also { geocoderHandler = it })
        mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 15f))
        // Mirrors onCreate: logged-out users get the search bias from the device fix instead of
        // from preferences.
        if (!globalPreferences.loginStatus!!) {
            onSetAutoCompleate(lat, lng)
        }
    }

    override fun onCameraChange(cameraPosition: CameraPosition) {
        newLat = cameraPosition.target.latitude
        newLng = cameraPosition.target.longitude

        // Every camera change starts its own geocoding thread. Only the reply to the latest
        // request is kept, so address always belongs to the latest position.
        getAddressFromLocation(newLat, newLng, this, GeocoderHandler().also { geocoderHandler = it })

    }

    fun getAddressFromLocation(latitude: Double, longitude: Double,
                               context: Context, handler: Handler) {
        // Geocoder lookups can block on the network, so they run off the main thread, and the
        // result is handed back only through handler.
        val thread = object : Thread() {
            override fun run() {
                // The language from preferences sets the locale of the returned address text.
                locale = Locale(globalPreferences.language)
                val geocoder = Geocoder(context, locale)

                var result: String? = null

                try {

                    // At most one address is requested; a null or empty list leaves result null.
                    val addressList = geocoder.getFromLocation(latitude, longitude, 1)
                    if (addressList != null && addressList.size > 0) {
                        val address = addressList[0]
                        // Joins the first address line with the locality when present: line "12
                        // Main St" and locality "Springfield" give "12 Main St, Springfield"; with
                        // no locality only the line is used.
                        result =
                                address.getAddressLine(0) + (address.locality?.let { ", $it" } ?: "")


                    }
                } catch (e: IOException) {
                    // result stays null, so the finally block reports no address
                } finally {
                    // Running in finally makes sure the handler hears back on every path,
                    // including a failed lookup, so the address text is updated or cleared each
                    // time.
                    val message = Message.obtain()
                    message.target = handler

                    if (result != null) {
                        // what 1 carries the text under the "address" key; 0 means no address was
                        // found.
                        message.what = 1
                        val bundle = Bundle()

                        bundle.putString("address", result)
                        message.data = bundle
                    } else
                        message.what = 0
                    // Delivered on the looper the handler was created with; GeocoderHandler is
                    // constructed in main-thread callbacks, so handleMessage may touch views.
                    message.sendToTarget()
                }
            }

        }
        thread.start()
    }

    /**
     * Assigned by each geocoding thread before the Geocoder is built.
     */
    internal lateinit var locale: Locale
    private var geocoderHandler: Handler? = null

    // Define the Handler tha receives address
    private inner class GeocoderHandler : Handler() {
        override fun handleMessage(message: Message) {
            if (this !== geocoderHandler) return
            // A failed lookup sets address to null, so approveLocation then returns an empty text
            // and setText below clears the view.
            address = when (message.what) {
                1 -> {
                    val bundle = message.data
                    bundle.getString("address")
                }
                else -> null
            }
            val tv_loc = findViewById<TextView>(R.id.tv_address)

            tv_loc.setText(address)
        }
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to recognise the reply to this screen's own
         * request.
         */
        private const val REQUEST_ID_MULTIPLE_PERMISSIONS = 100
    }
}
