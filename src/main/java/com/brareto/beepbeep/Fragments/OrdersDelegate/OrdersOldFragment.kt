package com.brareto.beepbeep.Fragments.OrdersDelegate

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

/**
 * Lists the delegate's finished deliveries, with pull-to-refresh and an empty-state view.
 */
class OrdersOldFragment : BaseFragment(), OnItemClickListener {

    lateinit var mAdapter: AdapterActiveOrders
    lateinit var mLayoutManager: LinearLayoutManager
    lateinit var models: List<OrderUserModel>

    @BindView(R.id.recycler)
    lateinit var mRecycler: RecyclerView
    @BindView(R.id.mProgress)
    lateinit var mProgress: View
    @BindView(R.id.mState)
    lateinit var mState: View
    @BindView(R.id.swiperefresh)
    lateinit var mySwipeRefreshLayout: SwipeRefreshLayout

    override fun getLayoutId(): Int {
        return com.brareto.beepbeep.R.layout.fragment_recycler
    }

    override fun initViews(view: View) {
        mAdapter = AdapterActiveOrders(context!!, ArrayList())
        mLayoutManager = LinearLayoutManager(activity)
        mRecycler.layoutManager = mLayoutManager
        mRecycler.itemAnimator = DefaultItemAnimator()
        mAdapter.setOnItemClickListener(this)
        mRecycler.adapter = mAdapter
        runLayoutAnimation(mRecycler)
        onGetData()
        mySwipeRefreshLayout.setOnRefreshListener {
            onGetData()
        }
    }

    override fun onClick(view: View) {
    }

    fun onGetData() {
        mProgress.visibility = View.VISIBLE
        mState.visibility = View.GONE
        UserRepository.onGeDelegateFinishOrders(globalPreferences.language, globalPreferences.userAuthToken, object : NetworkResponseListener<List<OrderUserModel>> {
            override fun onError() {
                mySwipeRefreshLayout.isRefreshing = false
                mProgress.visibility = View.GONE
            }

            override fun onResponseReceived(response: List<OrderUserModel>?) {
                mySwipeRefreshLayout.isRefreshing = false
                mProgress.visibility = View.GONE
                if (response != null && response.size > 0) {
                    models = response
                    mAdapter.updateAll(models)
                    runLayoutAnimation(mRecycler)
                } else {
                    mState.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onItemClick(view: View, position: Int) {
    }
}
