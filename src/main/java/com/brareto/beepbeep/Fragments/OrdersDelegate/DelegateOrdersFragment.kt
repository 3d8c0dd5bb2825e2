/*
 * Switches between a list of current delegate orders and a list of past ones, using a tab-like
 * pair of text views on the fragment_my_orders layout. initViews creates both child fragments,
 * resets the selection to the current list and displays it. Each tap handler checks the flag of
 * the opposite tab and, only if that tab is selected, swaps the flags, puts its stored fragment
 * into the container and recolors both tabs. activeOrders and finishedOrders never hold the same
 * value after any of these methods.
 */
package com.brareto.beepbeep.Fragments.OrdersDelegate

import android.os.Build
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import butterknife.BindView
import butterknife.OnClick

import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.Base.BaseFragment
import com.brareto.beepbeep.R

class DelegateOrdersFragment : BaseFragment() {
    @BindView(R.id.tv_active_orders)
    lateinit var tv_active_orders: TextView
    @BindView(R.id.tv_finished_orders)
    lateinit var tv_finished_orders: TextView


    /**
     * Both children are built in initViews and kept, so every switch reuses the same instance
     * instead of constructing a new one.
     */
    internal lateinit var mActiveFragment: FragmentDActiveOrders
    internal lateinit var mOldFragment: OrdersOldFragment
    internal var activeOrders = true
    internal var finishedOrders = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_orders
    }

    override fun initViews(view: View) {
        // These start values must agree with the fragment passed to replaceFragment just after.
        activeOrders = true
        finishedOrders = false
        mOldFragment = OrdersOldFragment()
        mActiveFragment = FragmentDActiveOrders()
        replaceFragment(mActiveFragment)
    }

    override fun onClick(view: View) {

    }


    /**
     * Uses MainActivity.activity's supportFragmentManager to replace whatever sits in
     * R.id.fragment. If that static reference is null, the method returns without showing
     * anything.
     */
    protected fun replaceFragment(fragment: Fragment) {
        if (MainActivity.activity != null) {
            val fragmentManager = MainActivity.activity!!.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.fragment, fragment)
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            fragmentTransaction.commit()
        }
    }

    @OnClick(R.id.tv_active_orders)
    internal fun showActiveOrders() {

        val sdk = Build.VERSION.SDK_INT
        // Runs only when the past-orders tab is selected. Example: right after initViews,
        // finishedOrders is false, so tapping the current tab leaves everything as is.
        if (finishedOrders) {
            activeOrders = true
            finishedOrders = false
            replaceFragment(mActiveFragment)
            // Older SDKs go through setBackgroundDrawable; newer ones set the background property.
            // Both give the selected tab dark gray with white text and the other tab light gray
            // with dark gray text.
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                tv_active_orders.setBackgroundDrawable(resources.getDrawable(R.drawable.solid_dark_gray))
                tv_active_orders.setTextColor(resources.getColor(R.color.white))
                tv_finished_orders.setBackgroundDrawable(resources.getDrawable(R.drawable.solid_light_gray))
                tv_finished_orders.setTextColor(resources.getColor(R.color.dark_gray))
            } else {
                tv_active_orders.background = resources.getDrawable(R.drawable.solid_dark_gray)
                tv_active_orders.setTextColor(resources.getColor(R.color.white))
                tv_finished_orders.background = resources.getDrawable(R.drawable.solid_light_gray)
                tv_finished_orders.setTextColor(resources.getColor(R.color.dark_gray))
            }
        }
    }


    @OnClick(R.id.tv_finished_orders)
    internal fun showFinishedOrders() {
        val sdk = Build.VERSION.SDK_INT
        // Guarded by activeOrders, so only the first tap while the current list is showing
        // switches to the past orders.
        if (activeOrders) {
            activeOrders = false
            finishedOrders = true
            replaceFragment(mOldFragment)
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                tv_finished_orders.setBackgroundDrawable(resources.getDrawable(R.drawable.solid_dark_gray))
                tv_finished_orders.setTextColor(resources.getColor(R.color.white))
                tv_active_orders.setBackgroundDrawable(resources.getDrawable(R.drawable.solid_light_gray))
                tv_active_orders.setTextColor(resources.getColor(R.color.dark_gray))
            } else {
                tv_finished_orders.background = resources.getDrawable(R.drawable.solid_dark_gray)
                tv_finished_orders.setTextColor(resources.getColor(R.color.white))
                tv_active_orders.background = resources.getDrawable(R.drawable.solid_light_gray)
                tv_active_orders.setTextColor(resources.getColor(R.color.dark_gray))
            }

        }

    }
}
