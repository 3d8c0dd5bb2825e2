/*
 * Shows one offer on an order and lets the user accept or reject it. On start it reads an id from
 * the launching intent, fetches the offer details, fills the order-items list and opens a dialog
 * with the bidder's details. The dialog's accept or reject button sends that choice with the bid
 * id. On success, accepting opens the chat screen and rejecting goes back. The shared `model`
 * field links the two requests: `onTakeAction` reads the bid from it, so it can only run after a
 * successful fetch.
 */
package com.brareto.beepbeep.Activities.User

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brareto.beepbeep.Adapters.Orders.OrderDetialsAdapter
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.OfferModel.Bid
import com.brareto.beepbeep.Network.Model.OfferModel.OfferModel
import com.brareto.beepbeep.Network.Model.UtilModel.UtilModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.HomeRepository
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Constant
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

class AcceptOfferActivity : ParentActivity() {
    internal lateinit var mId : String
    internal lateinit var mDetailsAdapter: OrderDetialsAdapter
    /**
     * Stays null until the details response arrives non-null. The dialog that triggers
     * `onTakeAction` is opened only after this is set.
     */
    internal var model : OfferModel? = null

    // for delegate info dialog
    private var avatar : CircleImageView? = null // user image
    private var deleverName : TextView? = null // user name
    private var ratingBar : RatingBar? = null // rating bar
    private var numOfRate : TextView? = null // num of rate
    private var priceOffer : TextView? = null // price offer
    private var offerTime : TextView? = null // offer time
    private var offerDistance : TextView? = null // offer distance
    private var tvAccept : TextView? = null // accept text
    private var tvReject : TextView? = null // reject text

    /**
     * Builds the bidder-info dialog from the fetched `Bid` and wires its two buttons to
     * `onTakeAction`.
     */
    @SuppressLint("SetTextI18n")
    private fun delegateOfferForYou(delegateOfferForYouData : Bid){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // The dialog ignores back presses and outside touches, so the user must tap accept or
        // reject to leave it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_delegate_info)

        dialog.show()

        // initialize view
        avatar = dialog.findViewById<View>(pickup.sa.R.id.avatar) as CircleImageView
        deleverName = dialog.findViewById<View>(R.id.delever_name) as TextView
        ratingBar = dialog.findViewById<View>(R.id.rating_bar) as RatingBar
        numOfRate = dialog.findViewById<View>(R.id.num_of_rate) as TextView
        priceOffer = dialog.findViewById<View>(R.id.price_offer) as TextView
        offerTime = dialog.findViewById<View>(R.id.offer_time) as TextView
        offerDistance = dialog.findViewById<View>(R.id.offer_distance) as TextView
        tvAccept = dialog.findViewById<View>(R.id.tv_accept) as TextView
        tvReject = dialog.findViewById<View>(R.id.tv_reject) as TextView


        // set values

        Picasso.get().load(delegateOfferForYouData.avatar).into(avatar)
        deleverName!!.text = delegateOfferForYouData.client_name
        // The bid must carry a rating, because `!!` throws when it is null.
        ratingBar!!.rating = delegateOfferForYouData.rating!!.toFloat()
        // A `num_rating` of 12 is displayed as "(\t12\t)", that is, the count padded with tabs
        // inside parentheses.
        numOfRate!!.text = "(\t${delegateOfferForYouData.num_rating}\t)"
        // A price of 50 is displayed as "50", a tab, then the localized currency string.
        priceOffer!!.text = "${delegateOfferForYouData.price}\t${getString(R.string.sar)}"
        offerTime!!.text = "${delegateOfferForYouData!!.deliver_time}\t${getString(R.string.one_hour)}"
        offerDistance!!.text = "${delegateOfferForYouData!!.distance_provider_to_client}\t${getString(R.string.km)}"

        // onClick
        // reject offer
        tvReject!!.setOnClickListener {
            dialog.dismiss()
            // Dismissing first removes both buttons, so only one action is sent per dialog.
            onTakeAction("refuse",false)
        }
        // accept offer
        tvAccept!!.setOnClickListener {
            dialog.dismiss()
            onTakeAction("agree",true)
        }
    }

    private fun onGetdata(){

        showProgress()
        HomeRepository.onGetOfferDetails(globalPreferences.language
                ,globalPreferences.userAuthToken
                ,mId
                ,object :NetworkResponseListener<OfferModel?>{
            // A failed fetch hides the progress indicator and leaves the screen, since there is
            // nothing to show.
            override fun onError() {
                hideProgress()
                onBackPressed()
            }

            override fun onResponseReceived(offerModel: OfferModel?) {
                hideProgress()
                if (offerModel!=null){
                    model =offerModel


                    // When `place_name` is null, neither text view is set. When it is "", only the
                    // order-number label is filled. Any other value sets both views.
                    if (model!!.order!!.place_name != null){
                        if (model!!.order!!.place_name != ""){
                            findViewById<TextView>(R.id.place_name)!!.text = model!!.order!!.place_name
                        }
                        findViewById<TextView>(R.id.distance)!!.text = getString(R.string.order_number_text)+"\t"+model!!.order!!.id
                    }

                    // `image_url` is assigned before `updateAll`, so the rows bind with the
                    // order's avatar.
                    mDetailsAdapter.image_url = model!!.order!!.avatar!!
                    mDetailsAdapter.updateAll(model!!.order!!.details!!)

                    // `order` and `bid` are both dereferenced with `!!`, so a response without
                    // either throws before the dialog appears.
                    delegateOfferForYou(offerModel.bid!!)
                }
            }

        })

    }

    // for accept or reject offer,, start chat only if you are accept the offer
    // else go back
    // ::shouldStartChat:: tells whether the offer was accepted or rejected
    private fun onTakeAction(action : String, shouldStartChat : Boolean){
        showProgress()
        // The server call receives the language, auth token, user id, bid id and the action string
        // "agree" or "refuse".
        HomeRepository.onAcceptOffer(globalPreferences.language
                ,globalPreferences.userAuthToken
                ,globalPreferences.userId
                ,model!!.bid!!.id
                ,action //user_action (agree,refuse)
                ,object : NetworkResponseListener<UtilModel?>{
            // On error only the progress indicator is hidden. The dialog is already dismissed, so
            // the user stays on this screen without the accept or reject buttons.
            override fun onError() {
                hideProgress()
            }

            override fun onResponseReceived(response: UtilModel?) {
                hideProgress()
                if (shouldStartChat){
                    val mIntent = Intent(this@AcceptOfferActivity,ActivityChatClient::class.java)
                    // The conversation is passed to the chat screen as a string under the same
                    // `Constant.MODEL` key that this screen reads its own id from.
                    mIntent.putExtra(Constant.MODEL,response?.conversation.toString())
                    startActivity(mIntent)
                    // Finishing removes this screen from the back stack, so leaving the chat does
                    // not return to an offer that has already been accepted.
                    finish()

                }else{
                    onBackPressed()
                }
            }
        })
    }
    /**
     * Hooks that `ParentActivity` reads to pick the layout and to decide on full screen, the up
     * button, the toolbar and keyboard hiding.
     */
    override fun getLayoutId(): Int = R.layout.activity_accept_offer

    override fun isFullScreen(): Boolean  =false

    override fun isHomeUpEnabled(): Boolean  = true

    override fun hasToolbar(): Boolean  = true

    override fun initViews() {
        // `getStringExtra` returns a nullable value, and assigning it to the non-null `mId` throws
        // if the extra is missing.
        mId = intent.getStringExtra(Constant.MODEL)
        findViewById<RecyclerView>(R.id.recycler)!!.layoutManager = LinearLayoutManager(this)
        mDetailsAdapter = OrderDetialsAdapter(this, mutableListOf())
        findViewById<RecyclerView>(R.id.recycler)!!.adapter = mDetailsAdapter
        runLayoutAnimation(findViewById<RecyclerView>(R.id.recycler)!!)
        // The fetch runs last because its callback uses `mId` and `mDetailsAdapter`, and both must
        // be initialized before the response arrives.
        onGetdata()


    }

    companion object {
        var activity: Activity? = null
    }
    override fun shouldHideKeyboard(): Boolean = false

}
