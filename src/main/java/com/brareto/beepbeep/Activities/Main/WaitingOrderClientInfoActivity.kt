/*
 * Loads the details of one order and shows the client, place and item list, then lets the user
 * move on to delivery. initViews reads the order id, attaches an empty adapter and starts the
 * request. The response fills the header views and the adapter and is stored in model, which the
 * deliver button forwards to DeliveringOrderInfoActivity.
 */
package com.brareto.beepbeep.Activities.Main

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.brareto.beepbeep.Adapters.Orders.OrderDetialsAdapter
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.OrderDetailsModel.OrderdetailsModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.HomeRepository
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Constant
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.activity_waiting_order_client_info.*

class WaitingOrderClientInfoActivity :ParentActivity(){
    override fun getLayoutId(): Int {
        return R.layout.activity_waiting_order_client_info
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

    lateinit var mDetailsAdapter: OrderDetialsAdapter
    internal lateinit var order_id:String
    // Stays null until details arrive; willDeliverOrder forwards whatever it holds at tap time.
    internal var model: OrderdetailsModel? = null

    companion object {
        var activity: Activity? = null

    }
    override fun initViews() {
        // Here the order id comes from the MODEL extra.
        order_id=intent.getStringExtra(Constant.MODEL)
        recycler.layoutManager = LinearLayoutManager(this)
        // The list starts empty and is filled only when the details response arrives.
        mDetailsAdapter = OrderDetialsAdapter(this, ArrayList())
        recycler.adapter = mDetailsAdapter
        runLayoutAnimation(recycler)
        onGetdata()

    }
    private fun  onGetdata(){
        showProgress()
        // The saved lat and lng are asserted non-null, so a missing location throws before the
        // request is sent.
        HomeRepository.onGetOrderDetails(globalPreferences.language,globalPreferences.userAuthToken,
                order_id, globalPreferences.lat!!, globalPreferences.lng!!,object : NetworkResponseListener<OrderdetailsModel?>{
            override fun onError() {
                hideProgress()
            }

            override fun onResponseReceived(response: OrderdetailsModel?) {
                hideProgress()
               // A null response only hides the progress and leaves the views unchanged.
               if (response!=null){
                   model=response

                   // The distance is shown whenever place_name is non-null, even if it is empty,
                   // but an empty name leaves place_name unchanged.
                   if (model!!.place_name!=null){
                       if (model!!.place_name!=""){
                           place_name.setText(model!!.place_name)
                       }
                       distance.setText(model!!.distance_to_store.toString()+"\t"+getString(R.string.km))
                   }
                   // avatar and details are asserted non-null, so a response missing either throws
                   // here.
                   mDetailsAdapter.image_url = model!!.avatar!!
                   mDetailsAdapter.updateAll(model!!.details!!)
                   name.setText(model!!.username)

                   Picasso.get().load(model!!.avatar).into(avatar)
                   // The place icon goes into the restrant view, the avatar into the avatar view.
                   Picasso.get().load(model!!.place_icon).into(restrant)
               }

            }

        })
    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }

    @OnClick(R.id.btn_will_deliver_order)
    internal fun willDeliverOrder() {
        val intent = Intent(this, DeliveringOrderInfoActivity::class.java)
        // The whole details model is passed on under MODEL, so the next screen does not need to
        // fetch it again.
        intent.putExtra(Constant.MODEL,model)
        startActivity(intent)
    }
}
