package com.brareto.beepbeep.Utils

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.brareto.beepbeep.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions

object MapUtil {

    /**
     * Draws the route from one point to the other on the map. No directions service is available,
     * so the route is the straight line between the two points.
     */
    fun onDrawDirection(context: Context, map: GoogleMap, fromLat: String, fromLng: String, toLat: String, toLng: String) {
        map.addPolyline(
            PolylineOptions()
                .add(LatLng(fromLat.toDouble(), fromLng.toDouble()), LatLng(toLat.toDouble(), toLng.toDouble()))
                .width(8f)
                .color(ContextCompat.getColor(context, R.color.colorPrimary))
        )
    }

    /**
     * Moves the marker to toPosition over half a second; hideMarker hides it when it arrives.
     */
    fun animateMarker(map: GoogleMap, marker: Marker, toPosition: LatLng, hideMarker: Boolean) {
        val handler = Handler()
        val start = SystemClock.uptimeMillis()
        val startLatLng = marker.getPosition()
        val duration = 500L
        handler.post(object : Runnable {
            override fun run() {
                val t = Math.min(1f, (SystemClock.uptimeMillis() - start).toFloat() / duration)
                val lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude
                val lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude
                marker.setPosition(LatLng(lat, lng))
                if (t < 1f) {
                    handler.postDelayed(this, 16)
                } else {
                    marker.setVisible(!hideMarker)
                }
            }
        })
    }
}
