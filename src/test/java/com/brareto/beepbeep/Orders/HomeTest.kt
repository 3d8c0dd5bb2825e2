/*
 * Checks MainActivity's home tab: it loads car types and ads from the server, stores the device
 * location, and opens the order screen with the tapped car. It also checks the location request
 * after an earlier denial, and that leaving before the replies arrive does not fail.
 */
package com.brareto.beepbeep.Orders

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brareto.beepbeep.Activities.Main.AddOrderActivity
import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.Network.Model.CarTypes.CarModel
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.GlobalPreferences
import com.smarteist.autoimageslider.SliderView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest : OrderSteps() {
    @Test
    fun homeShowsAdsAndCarTypesAndACarOpensTheOrderScreen() {
        // English is stored first so the row labels compare against English texts.
        GlobalPreferences(app).storeLanguage("en")
        deviceAt(24.7136, 46.6753)
        val home = start(MainActivity::class.java)
        val cars = home.findViewById<RecyclerView>(R.id.recycler)
        val slider = home.findViewById<SliderView>(R.id.sliderView)
        waitUntil("car types and ads") { cars.adapter!!.itemCount == 4 && slider.childCount == 1 }
        // Home writes the device fix into GlobalPreferences as strings with four decimals.
        assertEquals("24.7136", GlobalPreferences(app).lat)
        assertEquals("46.6753", GlobalPreferences(app).lng)
        assertEquals("4" + home.getString(R.string.peaple), row(cars, 0).findViewById<TextView>(R.id.tv_deatils).text.toString())
        assertEquals("1 ton", row(cars, 2).findViewById<TextView>(R.id.tv_deatils).text.toString())
        // Row 1 is the car passed on, as a CarModel in the "model" extra.
        tap(row(cars, 1))
        val order = shadowOf(home).nextStartedActivity
        assertEquals(AddOrderActivity::class.java.name, order.component!!.className)
        assertEquals("Family van", (order.getSerializableExtra("model") as CarModel).name)
    }

    /** J7: after a first denial (the system then offers a rationale) home still asks for the location. */
    @Test
    fun homeAsksForTheLocationAgainAfterADenial() {
        // Both permissions report that a rationale should show, as after one denial; home must
        // still request them, in this order.
        listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION).forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        val home = start(MainActivity::class.java)
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), shadowOf(home).lastRequestedPermission?.requestedPermissions?.toList())
    }

    /** J7: a visitor who leaves before the ads arrive leaves cleanly. */
    @Test
    fun leavingHomeBeforeTheAdsArrive() {
        // Holding the lock spans the whole life of the screen, from setup through destroy;
        // allReplied runs only after release, when the delayed answers can arrive.
        synchronized(server) { // the server answers once the screen is gone
            Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        }
        allReplied()
    }
}
