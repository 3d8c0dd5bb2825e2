package com.brareto.beepbeep.Orders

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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest : OrderSteps() {
    @Test
    fun homeShowsAdsAndCarTypesAndACarOpensTheOrderScreen() {
        GlobalPreferences(app).storeLanguage("en")
        deviceAt(24.7136, 46.6753)
        val home = start(MainActivity::class.java)
        val cars = home.findViewById<RecyclerView>(R.id.recycler)
        val slider = home.findViewById<SliderView>(R.id.sliderView)
        waitUntil("car types and ads") { cars.adapter!!.itemCount == 4 && slider.childCount == 1 }
        assertEquals("24.7136", GlobalPreferences(app).lat)
        assertEquals("46.6753", GlobalPreferences(app).lng)
        assertEquals("4" + home.getString(R.string.peaple), row(cars, 0).findViewById<TextView>(R.id.tv_deatils).text.toString())
        assertEquals("1 ton", row(cars, 2).findViewById<TextView>(R.id.tv_deatils).text.toString())
        tap(row(cars, 1))
        val order = shadowOf(home).nextStartedActivity
        assertEquals(AddOrderActivity::class.java.name, order.component!!.className)
        assertEquals("Family van", (order.getSerializableExtra("model") as CarModel).name)
    }
}
