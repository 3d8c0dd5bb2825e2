/*
 * Checks the map screen used to pick a point: it reverse-geocodes the map centre into tv_address
 * and can be recentred by a place search or by the device's location. It returns the approved
 * point as "lat", "lng" and "address" extras. FakeGeocoder turns every point into "lat,lng" with
 * four decimals, which lets each wait below tell exactly which point the map is on. The second
 * test leaves location ungranted to check the fallback start point and that a final denial leads
 * to only one request.
 */
package com.brareto.beepbeep.Orders

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.brareto.beepbeep.Activities.Common.ActivityDetectLocation
import com.brareto.beepbeep.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeGeocoder::class])
class DetectLocationTest : OrderSteps() {
    private fun address(screen: Activity) = screen.findViewById<TextView>(R.id.tv_address).text.toString()

    @Test
    fun mapShowsTheAddressOfItsCentreSearchesRecentresAndReturnsThePoint() {
        deviceAt(24.7136, 46.6753)
        val screen = start(ActivityDetectLocation::class.java)
        waitUntil("device address") { address(screen) == "24.7136,46.6753, Riyadh" }
        // The search box is the autocomplete fragment's view; the IME search action runs the
        // lookup by name, which FakeGeocoder answers only for KINGDOM_CENTRE.
        val search = screen.fragmentManager.findFragmentById(R.id.place_autocomplete_fragment).view as EditText
        search.setText(FakeGeocoder.KINGDOM_CENTRE)
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("searched address") { address(screen) == "24.7114,46.6744, Riyadh" }
        deviceAt(24.70, 46.60)
        // Moving the device alone does not move the map; the tap recentres it on the new fix.
        tap(screen, R.id.tv_get_location)
        waitUntil("new device address") { address(screen) == "24.7000,46.6000, Riyadh" }
        tap(screen, R.id.ic_approved)
        val result = shadowOf(screen).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(24.70, result.getDoubleExtra("lat", 0.0), 1e-9)
        assertEquals(46.60, result.getDoubleExtra("lng", 0.0), 1e-9)
        assertEquals("24.7000,46.6000, Riyadh", result.getStringExtra("address"))
    }

    @Test
    fun withoutLocationPermissionTheMapAsksAndStartsAtTheDefaultPoint() {
        // There is no deviceAt here, so location is not granted.
        val screen = start(ActivityDetectLocation::class.java)
        var map: GoogleMap? = null
        (screen.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        waitUntil("map") { map != null }
        // Only the latitude of the default camera target is checked.
        assertEquals(24.821410, map!!.cameraPosition.target.latitude, 1e-9)
        val asked = shadowOf(screen).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(ACCESS_FINE_LOCATION))
        // Denied for good: the system answers at once, and the screen must not ask again (nor loop).
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PERMISSION_DENIED })
        assertSame(asked, shadowOf(screen).lastRequestedPermission)
    }
}
