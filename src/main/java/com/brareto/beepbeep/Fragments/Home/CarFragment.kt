/*
 * Home-screen fragment that shows car types in a horizontal list and an auto-cycling ad slider,
 * and saves the device's last known location. initViews creates the location client, runs the
 * permission-gated location read, attaches an empty CarsAdapter and then calls onGetData.
 * onGetData sends two separate HomeRepository requests using the stored language and auth token.
 * The car-type reply fills both the models field and the adapter, so a tapped position maps back
 * to a CarModel for AddOrderActivity. A granted permission request re-enters the location read
 * through onRequestPermissionsResult.
 */
package com.brareto.beepbeep.Fragments.Home

import android.Manifest
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.view.View

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView

import com.brareto.beepbeep.Activities.Main.AddOrderActivity
import com.brareto.beepbeep.Adapters.User.CarsAdapter
import com.brareto.beepbeep.Adapters.User.ImagsAdapter
import com.brareto.beepbeep.Base.BaseFragment
import com.brareto.beepbeep.Listners.OnItemClickListener
import com.brareto.beepbeep.Network.Model.CarTypes.CarModel
import com.brareto.beepbeep.Network.Model.Slidder.Ads
import com.brareto.beepbeep.Network.Model.Slidder.SlidderModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.HomeRepository
import com.brareto.beepbeep.Utils.Constant
import com.brareto.beepbeep.Utils.Util
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import com.smarteist.autoimageslider.IndicatorAnimations
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView

import pickup.sa.R

/**
 * Deprecation warnings are suppressed for the whole class, which uses the fragment-level
 * requestPermissions and onRequestPermissionsResult.
 */
@Suppress("DEPRECATION")
class CarFragment : BaseFragment(), OnItemClickListener {
    lateinit var mLayoutManager: LinearLayoutManager
    lateinit var mAdapter: CarsAdapter
    /**
     * Holds the last car-type list received; onItemClick indexes it by adapter position, so it
     * must match what mAdapter shows.
     */
    var models : List<CarModel>? = null
    @BindView(R.id.mProgress)
    lateinit var mProgress: View
    @BindView(R.id.recycler)
    lateinit var mRecycler: RecyclerView
    @BindView(R.id.swiperefresh)
    lateinit var mySwipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.mState)
    lateinit var mState: View
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    override fun getLayoutId(): Int {
        return com.brareto.beepbeep.R.layout.fragment_cars
    }
    /**
     * Returns true when the permission is already held and leaves the list unchanged. Otherwise it
     * appends the permission and returns whether a rationale should be shown. For example, fine
     * location denied with a rationale due returns true, while coarse location denied with none
     * due returns false. Only "Location" then enters permissionsNeeded, but both permissions enter
     * permissionsList.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun addPermission(
        permissionsList: MutableList<String>,
        permission: String
    ): Boolean {
        if (activity!!.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission)
            return shouldShowRequestPermissionRationale(permission)
        }
        return true
    }
    /**
     * True from API 23 up, the levels where location permissions are granted at run time.
     */
    private fun canMakeSmores(): Boolean {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1

    }
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initViews(view: View) {
        // Construct a FusedLocationProviderClient.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)
        // Must follow the client creation above, because both location paths dereference
        // mFusedLocationClient with !!.
        getLocaionWithPermission()
        // Starts empty, so onItemClick opens nothing until car types arrive.
        models=ArrayList()
        mAdapter = CarsAdapter(
            context!!,
            ArrayList()
        )
        mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mRecycler.layoutManager = mLayoutManager
        mRecycler.itemAnimator = DefaultItemAnimator()
        mAdapter.setOnItemClickListener(this)
        mRecycler.adapter = mAdapter
        runLayoutAnimation(mRecycler)
        // Loading starts after the adapter is attached, because the car-type callback calls
        // mAdapter.updateAll.
        onGetData()
        // With the swipe gesture disabled, pulling the list cannot start another load.
        mySwipeRefreshLayout.isEnabled = false

    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun getLocaionWithPermission() {
        if (canMakeSmores()) {
            // A request is made only when neither fine nor coarse location is held; holding either
            // one goes straight to reading the last location.
            if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) !== PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_COARSE_LOCATION) !== PackageManager.PERMISSION_GRANTED) {
                val permissionsNeeded: MutableList<String> = ArrayList()
                val permissionsList: ArrayList<String> = ArrayList()
                if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
                    permissionsNeeded.add("GPS")
                if (!addPermission(permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION))
                    permissionsNeeded.add("Location")

                if (permissionsList.size > 0) {
                    // The request is sent whether or not a rationale is due; the location is read
                    // once it is granted (onRequestPermissionsResult).
                    if (permissionsNeeded.size > 0) {

                        // Request code 100 must match the check in onRequestPermissionsResult.
                        requestPermissions(
                            permissionsList.toTypedArray(),
                            100
                        )
                        return
                    }
                    requestPermissions(permissionsList.toTypedArray(), 100)
                }
                return
            }

            // The coordinates are saved to preferences as decimal strings through storeLat and
            // storeLang.
            mFusedLocationClient!!.lastLocation.addOnSuccessListener(
                activity!!,
                OnSuccessListener<Location> { location ->
                    // Got last known location. In some rare
                    // situations this can be null.
                    if (location != null) {
                        Util.onPrintLog(location.latitude)
                        Util.onPrintLog(location.longitude)
                        globalPreferences.storeLat(location.latitude.toString())
                        globalPreferences.storeLang(location.longitude.toString())


                    }
                })
        }
        else {

            // Below API 23 the last location is read at once, with the same handling as above.
            mFusedLocationClient!!.lastLocation.addOnSuccessListener(
                activity!!,
                OnSuccessListener<Location> { location ->
                    // Got last known location. In some rare
                    // situations this can be null.
                    if (location != null) {
                        Util.onPrintLog(location.latitude)
                        Util.onPrintLog(location.longitude)
                        globalPreferences.storeLat(location.latitude.toString())
                        globalPreferences.storeLang(location.longitude.toString())
                    }
                })
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // A single grant is enough, because the retry accepts either fine or coarse location. If
        // everything is denied, no location is stored.
        if (requestCode == 100 && grantResults.contains(PackageManager.PERMISSION_GRANTED))
            getLocaionWithPermission()
    }

    override fun onClick(view: View) {}
    fun onGetData(){
        // The spinner stays up until a car-type callback hides it; the ads request never touches
        // it.
        mProgress.visibility = View.VISIBLE
        mState.visibility = View.GONE
        HomeRepository.onHomeAds(globalPreferences.language,
            globalPreferences.userAuthToken,object : NetworkResponseListener<SlidderModel?>{
                override fun onError() {

                }

                override fun onResponseReceived(data: SlidderModel?) {
                    // The view is gone when the user left home before the ads arrived.
                    if (data != null && view != null) {
                        // An empty ad list skips onLoadSlider, so no adapter is set on the slider.
                        if (data.ads.isNotEmpty()) {
                            onLoadSlider(data.ads)
                        }
                    }

                }

            })

        HomeRepository.onGetCarTypes(globalPreferences.language,
            globalPreferences.userAuthToken, object :NetworkResponseListener<List<CarModel>?>{
                override fun onError() {
                    // On failure the list keeps what it showed before.
                    mySwipeRefreshLayout.isRefreshing = false
                    mProgress.visibility = View.GONE
                }

                override fun onResponseReceived(data: List<CarModel>?) {
                    mySwipeRefreshLayout.isRefreshing = false
                    mProgress.visibility = View.GONE
                    if (data != null){
                        // models is replaced before the adapter is updated, so later clicks
                        // resolve against the list the adapter shows. A null body leaves both
                        // unchanged.
                        models = data
                        mAdapter.updateAll(data)
                        runLayoutAnimation(mRecycler)

                    }

                }

            })
    }
    override fun onItemClick(view: View, position: Int) {
        // These checks stop a tap from opening AddOrderActivity before any car types have loaded.
        if (models != null) {
            if (models!!.isNotEmpty()) {
                val intent = Intent(context, AddOrderActivity::class.java)
                // The tapped CarModel is passed to AddOrderActivity under the Constant.MODEL key.
                intent.putExtra(Constant.MODEL, models!!.get(position))
                startActivity(intent)
            }
        }
    }
    /**
     * The view!! calls rely on the caller's view check in the ads callback, and each setting looks
     * up the SliderView again by id. The slider advances every 4 seconds, reverses at each end and
     * uses a worm indicator.
     */
    fun onLoadSlider(urls: List<Ads>) {
        val sliderAdapter =
            ImagsAdapter(context!!, urls)
        view!!.findViewById<SliderView>(com.brareto.beepbeep.R.id.sliderView).setSliderAdapter(sliderAdapter)
        view!!.findViewById<SliderView>(com.brareto.beepbeep.R.id.sliderView)
            .setIndicatorAnimation(IndicatorAnimations.WORM) // set indicator animation
        view!!.findViewById<SliderView>(com.brareto.beepbeep.R.id.sliderView)
            .setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
        view!!.findViewById<SliderView>(com.brareto.beepbeep.R.id.sliderView).autoCycleDirection =
            SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH
        view!!.findViewById<SliderView>(com.brareto.beepbeep.R.id.sliderView).scrollTimeInSec = 4 // set scroll delay in seconds
        view!!.findViewById<SliderView>(com.brareto.beepbeep.R.id.sliderView).startAutoCycle()
    }
}
