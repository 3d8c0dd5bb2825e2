/*
 * Shows the user's active orders in a swipe-to-refresh list, fetched from the server with the
 * stored language and auth token. initViews wires an empty adapter. onGetData fills it, or shows
 * the empty-state view, and keeps the list in models so clicks can be mapped to orders. Tapping an
 * order with status "open" shows a wait dialog whose reject button finishes that order on the
 * server and reloads. Any other status opens the chat screen for the order's conversation.
 */
package com.brareto.beepbeep.Fragments.OrderUsers

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.brareto.beepbeep.Activities.User.ActivityChatClient
import com.brareto.beepbeep.Adapters.User.AdapterActiveOrders
import com.brareto.beepbeep.Base.BaseFragment
import com.brareto.beepbeep.Listners.OnItemClickListener
import com.brareto.beepbeep.Network.Model.UserOrderModel.OrderUserModel
import com.brareto.beepbeep.Network.Model.UtilModel.UtilModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.ConversationRepository
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.Utils.Constant
import pickup.sa.R

class FragmentActiveOrders:BaseFragment(),OnItemClickListener {
    lateinit var mLayoutManager: LinearLayoutManager
    lateinit var mAdapter: AdapterActiveOrders
    @BindView(R.id.recycler)
    lateinit var mRecycler:RecyclerView
    @BindView(R.id.mState)
    lateinit var mState: View
    @BindView(R.id.mProgress)
    lateinit var mProgress: View
    @BindView(R.id.swiperefresh)
    lateinit var mySwipeRefreshLayout: SwipeRefreshLayout
    /**
     * Assigned only when a non-empty response arrives; onItemClick reads orders from it by adapter
     * position, so it must hold the same list the adapter was last given.
     */
    lateinit  var models:List<OrderUserModel>


    override fun getLayoutId(): Int {
        return com.brareto.beepbeep.R.layout.fragment_recycler
    }

    override fun initViews(view: View) {
        // The adapter starts with no rows; onGetData supplies them through updateAll.
        mAdapter = AdapterActiveOrders(context!!, java.util.ArrayList())
        mLayoutManager = LinearLayoutManager(activity)
        mRecycler.layoutManager = mLayoutManager
        mRecycler.itemAnimator = DefaultItemAnimator()
        mAdapter.setOnItemClickListener(this)
        mRecycler.adapter = mAdapter
        runLayoutAnimation(mRecycler)
        // A pull reruns the same fetch; both network callbacks stop the refresh spinner.
        mySwipeRefreshLayout.setOnRefreshListener {
          onGetData()

        }
    }

    override fun onClick(view: View) {
    }
    fun onGetData(){
        // The empty-state view is hidden before each request, so it is shown again only if this
        // load returns nothing.
        mProgress .visibility = View.VISIBLE
        mState.visibility = View.GONE
        UserRepository.onGetUserActiveOrders(
            globalPreferences.language,
            globalPreferences.userAuthToken,
            object : NetworkResponseListener<List<OrderUserModel>> {
            override fun onError() {
                mySwipeRefreshLayout.isRefreshing = false
                mProgress .visibility = View.GONE

            }

            override fun onResponseReceived(response: List<OrderUserModel>?) {
                mySwipeRefreshLayout.isRefreshing = false
                mProgress .visibility = View.GONE

                // Null and empty lists are treated alike: the rows of an earlier load are cleared
                // and the empty-state view is shown.
                if (response!=null){
                    if (response.size>0){
                        models = response
                        mAdapter.updateAll(models)
                        runLayoutAnimation(mRecycler)

                    }else{
                        mAdapter.updateAll(ArrayList())
                        mState.visibility = View.VISIBLE
                    }
                }else{
                    mAdapter.updateAll(ArrayList())
                    mState.visibility = View.VISIBLE
                }
            }

        })
    }

    override fun onItemClick(view: View, position: Int) {
        if (models!=null){
            // Works because the rows and models come from the same response list, so a position in
            // one is the same order in the other.
            if(models.get(position).status.equals("open")){
                onShowOpenMessage("" + models.get(position).id)
            } else {
                val intent  = Intent(context,ActivityChatClient::class.java)
                // The conversation id is sent as a string under Constant.MODEL for the chat screen
                // to read.
                intent.putExtra(Constant.MODEL,""+models.get(position).conversation_id)
                startActivity(intent)}
        }

    }

    override fun onResume() {
        super.onResume()
        // The list is fetched on every resume, so coming back from the chat screen shows current
        // orders.
        onGetData()
    }
    private fun onShowOpenMessage(orderId:String){
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Back presses and outside touches do not close it; only the two buttons do.
        dialog.setCancelable(false)
        dialog.setContentView(com.brareto.beepbeep.R.layout.dialog_wait_message)
        dialog.show()
        val tvAccept = dialog.findViewById(com.brareto.beepbeep.R.id.tv_accept) as TextView

        val tvReject = dialog.findViewById(com.brareto.beepbeep.R.id.tv_reject) as TextView
        // Accepting only closes the dialog and leaves the order open.
        tvAccept.setOnClickListener {
            dialog.dismiss()
        }
        // Rejecting the wait finishes the open order on the server
        tvReject.setOnClickListener {
            dialog.dismiss()
            showProgress()
            ConversationRepository.onClientFinishOrder(
                globalPreferences.language,
                globalPreferences.userAuthToken,
                orderId,
                "",
                object : NetworkResponseListener<UtilModel> {
                    override fun onError() {
                        // On failure the list is not reloaded, so the order still appears open.
                        hideProgress()
                    }

                    override fun onResponseReceived(response: UtilModel?) {
                        hideProgress()
                        // After the order is finished, the list is fetched again so it shows the
                        // order's new state.
                        onGetData()
                    }
                })

        }
    }


}
