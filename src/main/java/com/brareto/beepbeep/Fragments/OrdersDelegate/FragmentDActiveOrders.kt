/*
 * Shows the delegate's active orders in a swipe-to-refresh list and opens a follow-up screen for
 * the tapped order. initViews attaches an empty adapter, and both onResume and the refresh gesture
 * call onGetData. onGetData fetches orders with the stored language and auth token, then either
 * stores them in models and hands them to the adapter, or reveals the empty-state view.
 * onItemClick reads models at the tapped position to pick which activity to start.
 */
package com.brareto.beepbeep.Fragments.OrdersDelegate

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.brareto.beepbeep.Activities.Main.WaitingOrderClientInfoActivity
import com.brareto.beepbeep.Activities.User.ActivityChatClient
import com.brareto.beepbeep.Adapters.User.AdapterActiveOrders
import com.brareto.beepbeep.Base.BaseFragment
import com.brareto.beepbeep.Listners.OnItemClickListener
import com.brareto.beepbeep.Network.Model.UserOrderModel.OrderUserModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.Utils.Constant
import pickup.sa.R

class FragmentDActiveOrders : BaseFragment(), OnItemClickListener {
    override fun onClick(view: View) {

    }

    /**
     * Routes by the tapped order's status. An "open" order goes to WaitingOrderClientInfoActivity
     * with its id, and any other status goes to ActivityChatClient with its conversation_id. Both
     * values are sent as strings under Constant.MODEL. Position indexes models, the list most
     * recently passed to the adapter.
     */
    override fun onItemClick(view: View, position: Int) {
        if (models != null) {
            if (models!!.get(position).status.equals("open")) {
                val intent = Intent(context, WaitingOrderClientInfoActivity::class.java)
                intent.putExtra(Constant.MODEL, "" + models!!.get(position).id)
                startActivity(intent)
            } else {
                val intent = Intent(context, ActivityChatClient::class.java)
                intent.putExtra(Constant.MODEL, "" + models!!.get(position).conversation_id)
                startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return com.brareto.beepbeep.R.layout.fragment_recycler
    }

    @BindView(R.id.recycler)
    lateinit var mRecycler: RecyclerView
    @BindView(R.id.mProgress)
    lateinit var mProgress: View
    @BindView(R.id.mState)
    lateinit var mState: View
    @BindView(R.id.swiperefresh)
    lateinit var mySwipeRefreshLayout: SwipeRefreshLayout
    internal lateinit var mAdapter: AdapterActiveOrders
    internal lateinit var mLayoutManager: LinearLayoutManager
    lateinit var models: List<OrderUserModel>

    override fun initViews(view: View) {
        // The adapter starts with an empty list so the recycler can be attached before any data
        // arrives; onGetData fills it later.
        mAdapter = AdapterActiveOrders(context!!, ArrayList())
        mLayoutManager = LinearLayoutManager(activity)
        mRecycler!!.layoutManager = mLayoutManager
        mRecycler!!.itemAnimator = DefaultItemAnimator()
        mAdapter.setOnItemClickListener(this)
        mRecycler!!.adapter = mAdapter
        runLayoutAnimation(mRecycler!!)
        // A pull gesture reuses onGetData, whose callbacks clear isRefreshing on both success and
        // error.
        mySwipeRefreshLayout!!.setOnRefreshListener {
            onGetData()
        }

    }

    fun onGetData() {
        // The progress view is shown and the empty-state view hidden before every request.
        mProgress!!.visibility = View.VISIBLE
        mState!!.visibility = View.GONE
        UserRepository.onGetDelegateActiveOrders(globalPreferences.language, globalPreferences.userAuthToken, object : NetworkResponseListener<List<OrderUserModel>> {
            override fun onError() {
                mySwipeRefreshLayout!!.isRefreshing = false
                mProgress!!.visibility = View.GONE
            }

            override fun onResponseReceived(response: List<OrderUserModel>?) {
                mySwipeRefreshLayout!!.isRefreshing = false
                mProgress!!.visibility = View.GONE
                // A null or empty response leaves models and the adapter unchanged and only
                // reveals the empty-state view, so rows from an earlier load stay in the adapter.
                if (response != null) {
                    if (response!!.size > 0) {
                        models = response
                        mAdapter.updateAll(models!!)
                        runLayoutAnimation(mRecycler!!)

                    } else {
                        mState!!.visibility = View.VISIBLE
                    }
                } else {
                    mState!!.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Orders are fetched again each time the fragment resumes, including after returning from the
     * activities started by onItemClick.
     */
    override fun onResume() {
        super.onResume()
        onGetData()
    }

}
