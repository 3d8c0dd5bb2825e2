/*
 * Wraps the platform LocationManager for screens that bind to it. A bound caller gets the instance
 * through RunServiceBinder, calls buildGoogleApiClient to fetch the manager, then calls
 * createLocationRequest to register with the GPS and network providers. Every fix arrives in
 * onLocationChanged, which records it as the latest location and forwards it to the one listener
 * set, if any. requestingUpdates records whether a registration happened, and onDestroy clears it
 * together with the updates.
 */
package com.brareto.beepbeep.LocationManger

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Util

/**
 * Started and bound location service. While a screen is bound it runs in the background; when
 * the screen leaves with updates running it is moved to the foreground, so the updates go on.
 * Each location update goes to the listener the screen set.
 */
class GeoService : Service(), LocationListener {

    /**
     * Receiver of each fix. Only one is held, so setting another replaces it.
     */
    interface LocationChangeListener {
        fun onLocationChange(location: Location)
    }

    /**
     * Returned from onBind so that a client in the same process can call the service's methods
     * directly.
     */
    inner class RunServiceBinder : Binder() {
        val service: GeoService
            get() = this@GeoService
    }

    private val binder = RunServiceBinder()
    private var locationManager: LocationManager? = null
    private var locationChangeListener: LocationChangeListener? = null
    private var mLastLocation: Location? = null
    private var requestingUpdates = false

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed. The recreated
        // service requests no updates until a client calls buildGoogleApiClient and
        // createLocationRequest again.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * True while location updates are requested.
     */
    fun isServiceRunning(): Boolean {
        return requestingUpdates
    }

    fun foreground() {
        startForeground(NOTIFICATION_ID, createNotification())
    }

    fun background() {
        stopForeground(true)
    }

    fun buildGoogleApiClient() {
        // Must run before createLocationRequest or displayLocation, because both dereference
        // locationManager with !! and would throw while it is still null.
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Requests updates every UPDATE_INTERVAL ms or DISPLACEMENT m from each enabled provider. The
     * caller has checked the location permission.
     */
    @SuppressLint("MissingPermission")
    fun createLocationRequest() {
        for (provider in PROVIDERS) {
            // A disabled provider is skipped, so requestingUpdates stays false when both are off.
            // When both are on, this same listener receives fixes from each of them.
            if (locationManager!!.isProviderEnabled(provider)) {
                locationManager!!.requestLocationUpdates(provider, UPDATE_INTERVAL, DISPLACEMENT, this)
                requestingUpdates = true
            }
        }
    }

    /**
     * Reads and logs the newest last known location of the providers.
     */
    @SuppressLint("MissingPermission")
    fun displayLocation() {
        for (provider in PROVIDERS) {
            val location = locationManager!!.getLastKnownLocation(provider)
            // Keeps the fix with the largest time, also comparing against any location already
            // held. For example, a network fix timed 2000 replaces a GPS fix timed 1500.
            if (location != null && (mLastLocation == null || location.time > mLastLocation!!.time)) {
                mLastLocation = location
            }
        }
        if (mLastLocation != null) {
            Util.onPrintLog("" + mLastLocation!!.latitude + ", " + mLastLocation!!.longitude)
        }
    }

    fun setLocationChangeListener(listener: LocationChangeListener) {
        locationChangeListener = listener
    }

    override fun onLocationChanged(location: Location) {
        mLastLocation = location
        // With no listener set, the fix is only stored.
        locationChangeListener?.onLocationChange(location)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onDestroy() {
        // Skipped when buildGoogleApiClient was never called and the manager is still null.
        locationManager?.removeUpdates(this)
        requestingUpdates = false
        super.onDestroy()
    }

    private fun createNotification(): android.app.Notification {
        // Notification channels exist only from Android O on, and creating one with an existing id
        // adds no duplicate, so every foreground call can do it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.app_name))
            .setSmallIcon(R.mipmap.logo)
            .setOngoing(true)
            .build()
    }

    companion object {
        private const val NOTIFICATION_ID = 7193
        private const val CHANNEL_ID = "location"
        /**
         * Minimum time in milliseconds and minimum distance in metres between updates passed to
         * requestLocationUpdates: 10 s and 10 m.
         */
        private const val UPDATE_INTERVAL = 10000L
        private const val DISPLACEMENT = 10f
        private val PROVIDERS = arrayOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
    }
}
