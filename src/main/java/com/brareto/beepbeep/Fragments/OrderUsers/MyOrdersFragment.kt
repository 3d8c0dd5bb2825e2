/*
 * Shows one of two order lists under a pair of tab-like text views, swapping the displayed child
 * fragment when the other tab is tapped. initViews builds both list fragments and shows the active
 * one. The ButterKnife click handlers then flip the activeOrders/finishedOrders flags, pass the
 * stored instance to replaceFragment and restyle both tabs. The flags are always set as opposites,
 * so a tap on the tab already selected does nothing.
 */
package com.brareto.beepbeep.Fragments.OrderUsers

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

class MyOrdersFragment : BaseFragment() {
    @BindView(R.id.tv_active_orders)
    lateinit var tv_active_orders: TextView
    @BindView(R.id.tv_finished_orders)
    lateinit var tv_finished_orders: TextView


    /**
     * Created once in initViews and reused on every switch, so returning to a tab shows the same
     * instance.
     */
    lateinit var mActiveFragment: FragmentActiveOrders
    lateinit var mOldFragment: FragmentOldOrders
    var activeOrders = true;
    var finishedOrders = false;
    override fun getLayoutId(): Int {
        return R.layout.fragment_my_orders
    }

    override fun initViews(view: View) {
        // Resets the flags to match the active list shown by the replaceFragment call below.
        activeOrders = true
        finishedOrders = false
        mOldFragment = FragmentOldOrders()
        mActiveFragment = FragmentActiveOrders()
        replaceFragment(mActiveFragment)
    }

    override fun onClick(view: View) {

    }




    /**
     * Replaces the content of R.id.fragment through the activity-level fragment manager of
     * MainActivity.activity, not a child manager; when that reference is null, nothing changes.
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
    fun showActiveOrders() {

        val sdk = Build.VERSION.SDK_INT
        // After initViews finishedOrders is false, so this tap is ignored until showFinishedOrders
        // has run.
        if (finishedOrders) {
            activeOrders = true;
            finishedOrders = false;
            replaceFragment(mActiveFragment)
            // Both branches produce the same look: the chosen tab gets the dark gray background
            // with white text and the other gets light gray with dark gray text. Only the
            // background setter differs by SDK level.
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
    fun showFinishedOrders() {
        val sdk = Build.VERSION.SDK_INT
        // Acts only while the active tab is current, so repeated taps on the finished tab do not
        // repeat the transaction.
        if (activeOrders) {
            activeOrders = false;
            finishedOrders = true;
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
