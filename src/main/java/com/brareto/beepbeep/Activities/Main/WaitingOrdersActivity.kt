/*
 * Shows a pull-to-refresh list of waiting orders near the user's stored location and opens a
 * detail screen for the order that is tapped. initViews connects the RecyclerView to an adapter
 * that starts out empty, then calls onGetData once and again on every swipe refresh. onGetData
 * sends the stored language, auth token, latitude and longitude to HomeRepository. A non-empty
 * result replaces models and the adapter's items; otherwise the empty-state view is shown.
 * onItemClick reads from models, so a tap only opens the detail screen after a non-empty load.
 */
package com.brareto.beepbeep.Activities.Main

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brareto.beepbeep.Adapters.Orders.AdapterWaitingOrders
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Listners.OnItemClickListener
import com.brareto.beepbeep.Network.Model.WaitingOrderModel.WaitingOrderModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.HomeRepository
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Constant

import kotlinx.android.synthetic.main.activity_recycler.*

class WaitingOrdersActivity : ParentActivity(), OnItemClickListener {
    internal lateinit var mAdapter: AdapterWaitingOrders
    // Stays null until the first non-empty response arrives, and while it is null onItemClick does
    // nothing.
    internal var models: MutableList<WaitingOrderModel>? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_recycler
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isHomeUpEnabled(): Boolean {
        return true
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.near_orders))
        // Starts with an empty list so the list can be attached before the request returns.
        mAdapter = AdapterWaitingOrders(this@WaitingOrdersActivity, ArrayList())
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        recycler.setLayoutManager(mLayoutManager)
        recycler.setItemAnimator(DefaultItemAnimator())
        recycler.setAdapter(mAdapter)
        mAdapter.setOnItemClickListener(this)
        runLayoutAnimation(recycler)
        onGetData()
        swiperefresh.setOnRefreshListener {
            onGetData()
        }
    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }

    fun onGetData() {
        // Each request shows the spinner and hides the empty-state view, so a refresh clears an
        // earlier empty state.
        mProgress.visibility = View.VISIBLE
        mState.visibility = View.GONE
        // Needs a stored latitude and longitude, because the !! calls throw if either one is null.
        HomeRepository.onGetWaitingOrders(globalPreferences.language, globalPreferences.userAuthToken, globalPreferences.lat!!, globalPreferences.lng!!, object :
                NetworkResponseListener<MutableList<WaitingOrderModel>?> {
            override fun onResponseReceived(response: MutableList<WaitingOrderModel>?) {
                swiperefresh.isRefreshing = false
                mProgress.visibility = View.GONE
                // A null or empty response leaves models and the adapter's items from the last
                // load untouched and shows the empty-state view.
                if (response != null && response.size > 0) {
                    models = response
                    mAdapter.updateAll(models!!)
                    runLayoutAnimation(recycler)
                } else
                    mState.visibility = View.VISIBLE
            }

            // Only the progress indicators are cleared here, so the empty-state view stays hidden
            // and any earlier items remain.
            override fun onError() {
                swiperefresh.isRefreshing = false
                mProgress.visibility = View.GONE

            }
        })
    }

    override fun onItemClick(view: View, position: Int) {
        if (models != null) {
            val intent = Intent(this@WaitingOrdersActivity, WaitingOrderClientInfoActivity::class.java)
            // The id is sent as a String extra, so the receiving screen must read it as a String;
            // position indexes models, which is the same list passed to the adapter.
            intent.putExtra(Constant.MODEL, "" + models!![position].id)
            startActivity(intent)
        }
    }
}
