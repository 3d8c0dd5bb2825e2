/*
 * Shows a place's waiting orders in a pull-to-refresh list fetched from the repository. initViews
 * reads the place passed in the arguments, wires the adapter and layout manager, runs the first
 * load and makes each swipe repeat it. onGetData shows the progress view and hides the empty-state
 * view, and its callback either replaces the adapter rows or shows the empty state. The last
 * non-empty list is kept in models so item clicks can look up orders. A click opens the client
 * info screen with the order id or opens a browser page, depending on the user's delegate flag.
 */
package com.brareto.beepbeep.Fragments.OrdersDelegate

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.brareto.beepbeep.Activities.Main.WaitingOrderClientInfoActivity
import com.brareto.beepbeep.Adapters.Orders.AdapterWaitingOrders
import com.brareto.beepbeep.Base.BaseFragment
import com.brareto.beepbeep.Listners.OnItemClickListener
import com.brareto.beepbeep.Network.Model.PlacesModels.Results
import com.brareto.beepbeep.Network.Model.WaitingOrderModel.WaitingOrderModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.HomeRepository
import com.brareto.beepbeep.Utils.Constant
import com.brareto.beepbeep.Utils.Util
import pickup.sa.R

class FragmentWaitingOrders : BaseFragment(),OnItemClickListener {

    internal lateinit var mLayoutManager: LinearLayoutManager
    @BindView(R.id.mProgress)
    lateinit var mProgress:View
    @BindView(R.id.recycler)
    lateinit var mRecycler: RecyclerView
    @BindView(R.id.mState)
    lateinit var mState: View
    internal lateinit var mAdapter: AdapterWaitingOrders
    @BindView(R.id.swiperefresh)
    lateinit var mySwipeRefreshLayout: SwipeRefreshLayout
    lateinit var models : List<WaitingOrderModel>
    internal lateinit var model:Results

    override fun onClick(view: View) {
    }

    override fun getLayoutId(): Int {
        return com.brareto.beepbeep.R.layout.fragment_recycler
    }

    override fun initViews(view: View) {
        // The fragment's arguments must carry a serializable Results under Constant.MODEL; its
        // place_id and reference are sent with every fetch.
        model = arguments!!.getSerializable(Constant.MODEL) as Results
        // The adapter starts with an empty list so the recycler can be attached before any data
        // arrives.
        mAdapter = AdapterWaitingOrders(context!!, ArrayList<WaitingOrderModel>())
        mLayoutManager = LinearLayoutManager(activity)
        mRecycler.layoutManager = mLayoutManager
        mRecycler.itemAnimator = DefaultItemAnimator()
        mAdapter.setOnItemClickListener(this)
        mRecycler.adapter = mAdapter
        runLayoutAnimation(mRecycler)
        onGetData()
        mySwipeRefreshLayout.setOnRefreshListener { onGetData() }
    }
    /**
     * Each swipe calls this again, and each response replaces the rows rather than appending to
     * them.
     */
    fun onGetData(){
        mProgress.visibility = View.VISIBLE
        mState.visibility = View.GONE
        // The non-null assertions on the stored lat and lng and on the place's id and reference
        // throw before the request is made if any of them is null.
        HomeRepository.onGetWaitingPlaceOrders(
            globalPreferences.language,globalPreferences.userAuthToken,globalPreferences.lat!!,
            globalPreferences.lng!!,model.place_id!!,model.reference!!,
            object : NetworkResponseListener<List<WaitingOrderModel>?> {
                // Only stops the progress indicators; the rows of an earlier load stay on screen
                // and the empty-state view stays hidden.
                override fun onError() {
                    mySwipeRefreshLayout.isRefreshing = false
                    mProgress.visibility = View.GONE
                }

                override fun onResponseReceived(waitingOrderModels: List<WaitingOrderModel>?) {
                    mySwipeRefreshLayout.isRefreshing = false
                    mProgress.visibility = View.GONE
                        // A null or empty result clears the rows of an earlier load and shows the
                        // empty-state view.
                        if (waitingOrderModels != null && waitingOrderModels.isNotEmpty()){
                            models = waitingOrderModels
                            mAdapter.updateAll(models)
                            runLayoutAnimation(mRecycler)
                        }else{
                            mAdapter.updateAll(ArrayList())
                            mState.visibility = View.VISIBLE
                        }
                }
            })
    }

    override fun onItemClick(view: View, position: Int) {
        if (models != null) {
            // The flag is compared as the string "true", so any other value, including "True",
            // takes the browser branch.
            if (globalPreferences.userData!!.delegate == "true"){
                val intent = Intent(context,WaitingOrderClientInfoActivity::class.java)
                // The id is sent as a string, and position indexes the last non-empty list, which
                // the adapter received at the same time.
                intent.putExtra(Constant.MODEL,"" + models.get(position).id)
                startActivity(intent)
            }else {
                Util.onOpenBrowser(context!!, "https://app.example/delegation")
            }
        }

    }
}
