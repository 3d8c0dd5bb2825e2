/*
 * Shows the signed-in user's finished orders in a list with swipe-to-refresh. initViews gives an
 * AdapterActiveOrders an empty list, then loads once at start and again on each swipe. onGetData
 * shows the progress view, hides the empty-state view and hands a listener to onRequest, which a
 * subclass may override to fetch another list. Both callbacks stop the refresh spinner and hide
 * progress. Clicks on the view and on items do nothing.
 */
package com.brareto.beepbeep.Fragments.OrderUsers

import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView

import com.brareto.beepbeep.Adapters.User.AdapterActiveOrders
import com.brareto.beepbeep.Base.BaseFragment
import com.brareto.beepbeep.Listners.OnItemClickListener
import com.brareto.beepbeep.Network.Model.UserOrderModel.OrderUserModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.UserRepository

import pickup.sa.R

open class  FragmentOldOrders : BaseFragment(), OnItemClickListener {

    /*******************RecyclerView**********************/
    lateinit var mAdapter: AdapterActiveOrders
    lateinit var mLayoutManager: LinearLayoutManager
    /*******************RecyclerView Data**********************/
    lateinit var models: List<OrderUserModel>
    /**
     * Uses the bound views mRecycler, mProgress, mState and mySwipeRefreshLayout, so they must be
     * bound before this runs. The adapter starts with no rows, so the list stays blank until the
     * first response arrives.
     */
    override fun initViews(view: View) {
        mAdapter = AdapterActiveOrders(context!!, ArrayList())
        mLayoutManager = LinearLayoutManager(activity)
        mRecycler.setLayoutManager(mLayoutManager)
        mRecycler.setItemAnimator(DefaultItemAnimator())
        mAdapter.setOnItemClickListener(this)
        mRecycler.adapter = mAdapter
        runLayoutAnimation(mRecycler)
        // The first load runs without a swipe. It still sets isRefreshing to false when it
        // finishes, which does no harm because no spinner is showing.
        onGetData()
        mySwipeRefreshLayout.setOnRefreshListener {
            onGetData()
        }
    }

    override fun onClick(view: View) {
    }
    override fun getLayoutId(): Int {
        return com.brareto.beepbeep.R.layout.fragment_recycler
    }

    @BindView(R.id.mProgress)
    lateinit var mProgress: View
    @BindView(R.id.mState)
    lateinit var mState: View

    fun onGetData() {
        mProgress.visibility = View.VISIBLE
        mState.visibility = View.GONE
        onRequest(object : NetworkResponseListener<List<OrderUserModel>>{
            // On failure the rows of the last good load stay on screen and the empty-state view
            // stays hidden.
            override fun onError() {
                mySwipeRefreshLayout.isRefreshing = false
                mProgress.visibility = View.GONE
            }
            override fun onResponseReceived(orderModels: List<OrderUserModel>?) {
                mySwipeRefreshLayout.isRefreshing = false
                mProgress.visibility = View.GONE
                // A null or empty result clears the rows of an earlier load and shows the
                // empty-state view.
                if (orderModels != null && orderModels.size >0){
                    // models is set only when a non-empty result arrives. Reading this lateinit
                    // field before then throws.
                    models =orderModels
                    mAdapter.updateAll(models)
                    // The animation runs again so the new rows animate in as the first ones did.
                    runLayoutAnimation(mRecycler)
                }else{
                    mAdapter.updateAll(ArrayList())
                    mState.visibility = View.VISIBLE
                }
            }
        })
    }
    /** Asks for the user's finished orders; the delegate's OrdersOldFragment asks for its finished deliveries. */
    protected open fun onRequest(listener: NetworkResponseListener<List<OrderUserModel>>) =
        UserRepository.onGeUserFinishedOrders(globalPreferences.language, globalPreferences.userAuthToken, listener)

    override fun onItemClick(view: View, position: Int) {

    }
    @BindView(R.id.swiperefresh)
    lateinit var mySwipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.recycler)
    lateinit var mRecycler: RecyclerView

}
