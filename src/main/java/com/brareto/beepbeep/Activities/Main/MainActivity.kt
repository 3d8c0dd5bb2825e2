/*
 * Hosts the app's home screen: it swaps fragments into frame_container according to the selected
 * bottom-navigation tab. For a logged-in user it also keeps a location service running, pushes
 * each location fix over a socket, and polls the notification count every 10 seconds. initViews
 * first builds the fragments and the five navigation items, then starts the location path and
 * polling. The location path is onUpdateLocation to mConnection to setUpdateLocation. onStart and
 * onStop resume and pause polling, and onStop also releases the service binding. Shared state is
 * serviceBound, geoService and the companion's static bottomNavigation, which the polling callback
 * writes the badge to.
 */
package com.brareto.beepbeep.Activities.Main

import android.Manifest
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Handler
import android.os.IBinder
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import butterknife.OnClick

import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Fragments.Home.CarFragment
import com.brareto.beepbeep.Fragments.Home.NotificationsFragment
import com.brareto.beepbeep.Fragments.Home.ProfileFragment
import com.brareto.beepbeep.Fragments.Home.SettingsFragment
import com.brareto.beepbeep.Fragments.OrderUsers.MyOrdersFragment
import com.brareto.beepbeep.Fragments.OrdersDelegate.DelegateOrdersFragment
import com.brareto.beepbeep.LocationManger.GeoService
import com.brareto.beepbeep.Network.Model.Examle.ExambleLocation
import com.brareto.beepbeep.Network.Model.UtilModel.UtilModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.Network.SoketManager.SocketManager
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Constant
import com.brareto.beepbeep.Utils.Util
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import info.hoang8f.android.segmented.SegmentedGroup

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : ParentActivity() {


    // Created only in initViews for a logged-in user; while it is null, startRepeatingTask and
    // stopRepeatingTask do nothing.
    internal var mHandler: Handler? = null
    private var geoService: GeoService? = null
    // True between onServiceConnected and either onServiceDisconnected or onStop; it gates
    // unbinding in onStop and the retry in onRequestPermissionsResult.
    private var serviceBound = false
    // Except homeFragment, these are assigned in setupTabLayout only when the user is logged in;
    // when logged out the navigation bar that reaches them is hidden.
    internal lateinit var notificationsFragment: NotificationsFragment
    internal lateinit var myOrdersFragment: MyOrdersFragment
    internal lateinit var delegateOrdersFragment: DelegateOrdersFragment
    internal lateinit var profileFragment: ProfileFragment
    internal lateinit var moreFragment: SettingsFragment
    internal lateinit var homeFragment: CarFragment
    // Created in onUpdateLocation before the service is bound, so it exists by the time the
    // location listener emits.
    internal lateinit var socketManager: SocketManager
    // polls the notification count and reschedules itself every 10 seconds
    internal var mStatusChecker: Runnable = object : Runnable {
        // The finally block reschedules even if the request call throws. The response arrives
        // through the callback, so the next run is queued without waiting for it. The chain ends
        // only when stopRepeatingTask removes the pending post.
        override fun run() {
            try {
                // Polling is skipped while loginStatus is null, but the task still reschedules.
                // onError leaves the badge at its last value.
                if (globalPreferences.loginStatus != null) {
                    UserRepository.onGetNotificationCount(globalPreferences.language,  globalPreferences.userAuthToken,object : NetworkResponseListener<UtilModel> {
                        override fun onError() {
                        }
                        override fun onResponseReceived(model: UtilModel?) {
                            if (model?.num_notifications == 0) {
                                // Both branches set the badge on item index 3. An empty title
                                // hides the badge instead of showing 0.
                                bottomNavigation.setNotification("", 3)

                            } else {
                                // For a count of 5 the badge shows "5". A null model does not
                                // equal 0, so it also lands here and the text becomes "null".
                                bottomNavigation.setNotification("" + model?.num_notifications, 3)

                            }
                        }
                    })
                }
            } finally {
                mHandler!!.postDelayed(this, 10000L)
            }
        }

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isHomeUpEnabled(): Boolean {
        return false
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    // bottomNavigation must be assigned before setupTabLayout, which hides it for logged-out
    // users. mHandler is created before startRepeatingTask, since that call does nothing while the
    // handler is null. loginStatus!! throws if the flag was never stored.
    override fun initViews() {
        title_text.setText(R.string.home)
        bottomNavigation = findViewById(R.id.bottom_navigation) as AHBottomNavigation
        // Stores this instance in the static companion field, so it outlives the activity until
        // the next initViews replaces it.
        activity = this
        setupTabLayout()
        onInisializeNavigatio()
        if (globalPreferences.loginStatus!!) {
            fb_home.show()
            onUpdateLocation()
            mHandler = Handler()
            startRepeatingTask()
        }

    }


    override fun shouldHideKeyboard(): Boolean {
        return false
    }


    // The go_delever and go_order targets sit inside order_view, which tab 1 shows only to
    // delegate users.
    @OnClick(R.id.go_delever)
    internal fun goDelever() {
        replaceFragment(delegateOrdersFragment)
    }

    @OnClick(R.id.go_order)
    internal fun goOrder() {
        replaceFragment(myOrdersFragment)
    }


    override fun onBackPressed() {
        // go back to the home tab before leaving the screen
        if (bottomNavigation.currentItem != 2)

            // Index 2 is the home item, so the first back press from any other tab returns home
            // and the next one leaves.
            bottomNavigation.setCurrentItem(2, true)
        else
            super.onBackPressed()

    }

    override fun onDestroy() {
        super.onDestroy()
    }



    // The add order fixes the positions 0 to 4 that setCurrentTabFragment switches on: profile,
    // orders, home, notifications, more. Index 3 is the notifications badge target.
    fun onInisializeNavigatio() {
        val profile = AHBottomNavigationItem(R.string.profile, R.mipmap.profile, R.color.gray)
        val orders = AHBottomNavigationItem(R.string.orders, R.mipmap.order, R.color.gray)
        val home = AHBottomNavigationItem(R.string.empty, R.mipmap.clock, R.color.white)
        val notificaiton = AHBottomNavigationItem(R.string.notificaitons, R.mipmap.notif, R.color.gray)
        val more = AHBottomNavigationItem(R.string.more, R.drawable.noun_menu, R.color.gray)
        bottomNavigation!!.addItem(profile)
        bottomNavigation!!.addItem(orders)
        bottomNavigation!!.addItem(home)
        bottomNavigation!!.addItem(notificaiton)
        bottomNavigation!!.addItem(more)


        bottomNavigation!!.accentColor = resources.getColor(R.color.colorPrimary)
        bottomNavigation!!.setInactiveColor(Color.parseColor("#FFFFFF"))
        // This call overrides the white inactive colour set just above.
        bottomNavigation!!.setInactiveColor(resources.getColor(R.color.gray))
        bottomNavigation!!.isForceTint = true
        bottomNavigation!!.defaultBackgroundColor = Color.parseColor("#ffffff")
        // Disable the translation inside the CoordinatorLayout
        bottomNavigation!!.setBehaviorTranslationEnabled(false)
        bottomNavigation!!.titleState = AHBottomNavigation.TitleState.ALWAYS_HIDE
        bottomNavigation!!.setNotificationBackgroundColor(Color.parseColor("#F63D2B"))
        // Home is selected before the listener is attached, so no swap runs for it; setupTabLayout
        // has already shown homeFragment.
        bottomNavigation!!.currentItem = 2

        bottomNavigation!!.setOnTabSelectedListener(object : AHBottomNavigation.OnTabSelectedListener {
            override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {

                setCurrentTabFragment(position)

                // Returning true accepts the selection so the tab is highlighted.
                return true
            }

        })

    }


    // Restores the plain title bar by hiding the delegate order buttons. Every tab except 1 calls
    // it.
    fun onSetSettingOrSerach(isSetting: Boolean) {
        order_view.visibility = View.GONE
        title_text.visibility = View.VISIBLE
    }

    // Each call replaces whatever occupies frame_container and adds nothing to the back stack, so
    // back presses never pop fragments. commit is applied asynchronously.
    fun replaceFragment(fragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.frame_container, fragment)
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        ft.commit()
    }

    // Restarts polling after onStop removed it; the first fetch runs immediately.
    override fun onStart() {
        super.onStart()

        if (globalPreferences.loginStatus!!) {
            startRepeatingTask()
        }
    }

    // If the service reports it is running, it is moved to the foreground so it keeps going after
    // unbinding; otherwise it is stopped. A new binding is only made by onUpdateLocation, which
    // initViews calls.
    override fun onStop() {
        super.onStop()
        stopRepeatingTask()
        if (globalPreferences.loginStatus!! && serviceBound) {
            if (geoService!!.isServiceRunning()) {
                // Calling these methods to set foreground flag of service
                geoService!!.foreground()
            } else {
                stopService(Intent(this, GeoService::class.java))
            }
            unbindService(mConnection)
            serviceBound = false
        }
    }

    private fun setupTabLayout() {


        segmentedGroup = findViewById(R.id.segmented2) as SegmentedGroup
        if (globalPreferences.loginStatus!!) {
            notificationsFragment = NotificationsFragment()
            myOrdersFragment = MyOrdersFragment()
            delegateOrdersFragment = DelegateOrdersFragment()
            profileFragment = ProfileFragment()
            moreFragment = SettingsFragment()


        } else {
            bottomNavigation.visibility = View.GONE
        }
        homeFragment = CarFragment()
        replaceFragment(homeFragment)

    }

    private fun onOpenOrdersOrDelevers(isOrders: Boolean) {
        if (isOrders) {
            replaceFragment(myOrdersFragment)
        }
    }


    // Tab 1 compares the stored delegate field to the string "true". Delegates get order_view with
    // both order buttons; others get the orders title. Positions outside 0 to 4 change nothing.
    private fun setCurrentTabFragment(tabPosition: Int) {

        when (tabPosition) {

            0 -> {

                title_text.setText(R.string.profile)
                onSetSettingOrSerach(true)

                replaceFragment(profileFragment)


            }
            1 -> {
                if (globalPreferences.userData!!.delegate == "true") {
                    order_view.visibility = View.VISIBLE
                    title_text.visibility = View.GONE
                } else {
                    order_view.visibility = View.GONE
                    title_text.visibility = View.VISIBLE

                    title_text.text = getString(R.string.orders)
                }
                replaceFragment(myOrdersFragment)
            }

            2 -> {
                title_text.setText(R.string.home)
                onSetSettingOrSerach(false)

                replaceFragment(homeFragment)




            }

            3 -> {
                title_text.setText(R.string.notificaitons)
                onSetSettingOrSerach(false)

                replaceFragment(notificationsFragment)

            }

            4 -> {
                title_text.setText(R.string.more)

                onSetSettingOrSerach(true)

                replaceFragment(moreFragment)


            }

        }


    }

    // Returns true only on SUCCESS. A user-resolvable error shows Play Services' dialog under
    // request code 9000, and any other error shows a toast; either way it returns false.
    private fun checkPlayService(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resustlt = googleApiAvailability.isGooglePlayServicesAvailable(this)
        if (resustlt != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resustlt))
                googleApiAvailability.getErrorDialog(this, resustlt, PLAY_SERVICE_RESULATION_REQUEST).show()
            else {
                Toast.makeText(this, "This Device is not supported.", Toast.LENGTH_SHORT).show()
            }
            return false
        }
        return true
    }

    // The intent is started before it is bound so that the service exists, because bind flags of 0
    // do not create it. The binding then reaches onServiceConnected, which continues the setup.
    private fun onUpdateLocation() {
        socketManager = SocketManager()
        socketManager.tryToReconnect(this)
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "Starting and binding service")
        }
        val service_intent = Intent(this, GeoService::class.java)
        startService(service_intent)
        bindService(service_intent, mConnection, 0)
    }

    private val mConnection = object : ServiceConnection {
        @SuppressLint("ServiceBound")
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "ServiceBound")
            }
            // Assumes the binder is the service's own RunServiceBinder; any other binder makes the
            // cast throw.
            val binder = service as GeoService.RunServiceBinder
            geoService = binder.service
            serviceBound = true
            // set the service into background mode
            geoService!!.background()
            setUpdateLocation()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Service disconnect")
            }
            serviceBound = false
        }
    }

    // Reached only with geoService set, from onServiceConnected or from the permission callback
    // while bound. Permissions are requested only if both location permissions are missing, so
    // either one is enough. The Play Services check must pass before the client, the request and
    // the listener are set up.
    private fun setUpdateLocation() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), MY_PERMISSION_REQUEST_CODE)
        } else {
            if (checkPlayService()) {
                geoService!!.buildGoogleApiClient()
                geoService!!.createLocationRequest()
                geoService!!.displayLocation()
                geoService!!.setLocationChangeListener(object : GeoService.LocationChangeListener {
                    override
                    fun onLocationChange(location: Location) {
                        Util.onPrintLog(location.longitude)
                        Util.onPrintLog(location.latitude)
                        // Both coordinates are stored as strings; storeLang receives the
                        // longitude.
                        globalPreferences.storeLat(location.latitude.toString())
                        globalPreferences.storeLang(location.longitude.toString())
                        // Each fix becomes a JSON ExambleLocation of latitude, longitude and user
                        // id, emitted under the updatelocation key. The !! throws if the
                        // conversion returns null.
                        val locationModel = ExambleLocation(location.latitude, location.longitude, globalPreferences.userId)
                        Util.onPrintLog(Util.onConvertObjToJson(locationModel))
                        socketManager.emitMessage(Constant.EmitKeyWord.updatelocation, Util.onConvertObjToJson(locationModel)!!)

                    }
                })
            }
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Once either location permission is granted, the setup that asked for it runs again.
        if (requestCode == MY_PERMISSION_REQUEST_CODE && serviceBound && grantResults.contains(PackageManager.PERMISSION_GRANTED))
            setUpdateLocation()
    }

    // Calling run directly performs the first poll at once on the caller's thread, and each run
    // posts the next one. Each call starts its own posting chain, while removeCallbacks clears
    // every pending post of this Runnable.
    internal fun startRepeatingTask() {
        if (mHandler != null)
            mStatusChecker.run()

    }

    internal fun stopRepeatingTask() {
        if (mHandler != null)
            mHandler!!.removeCallbacks(mStatusChecker)
    }

    // The request codes match this activity's permission and Play Services requests. The static
    // fields outlive any one activity instance, and initViews reassigns them each time.
    companion object {

        private var MY_PERMISSION_REQUEST_CODE = 7192
        private var PLAY_SERVICE_RESULATION_REQUEST = 9000
        lateinit var activity: AppCompatActivity
        lateinit var bottomNavigation: AHBottomNavigation
        lateinit var segmentedGroup: SegmentedGroup

    }

}
