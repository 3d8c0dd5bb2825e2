/*
 * Shows the signed-in user's profile: avatar, name, rating, balance, total bills, delivery fees,
 * and counts of orders and comments. Each time the fragment resumes, onGetData requests the
 * profile through UserRepository using the language, user id and token kept in globalPreferences,
 * and the success callback fills the bound views through onInitialData. A coupon dialog sends the
 * entered code and, on success, restarts MainActivity in a fresh task. Every request shows
 * progress first and hides it in its error callback.
 */
package com.brareto.beepbeep.Fragments.Home

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.annotation.RequiresApi

import butterknife.BindView
import butterknife.OnClick

import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.Activities.Settings.ClientsCommentsActivity
import com.brareto.beepbeep.Base.BaseFragment
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.R
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

class ProfileFragment : BaseFragment() {
    override fun onClick(view: View) {
    }
    @BindView(R.id.tv_user_name)
    lateinit var tvUserName: TextView
    @BindView(R.id.rating_bar)
    lateinit var ratingBar: RatingBar
    @BindView(R.id.mValue)
    lateinit var mValue: TextView
    @BindView(R.id.total_bills)
    lateinit var totalBills: TextView
    @BindView(R.id.total_taxes)
    lateinit var totalTaxes: TextView
    @BindView(R.id.order_count)
    lateinit var orderCount: TextView
    @BindView(R.id.mtotla_reviews)
    lateinit var mtotlaReviews: TextView
    @BindView(R.id.civ_avatar)
    lateinit var civAvatar: CircleImageView
    @BindView(R.id.ll_client_comments)
    lateinit var llClientComments: LinearLayout
    override fun initViews(view: View) {
    }

    @OnClick(R.id.ll_client_comments)
    internal fun clientComments() {
        startActivity(Intent(context, ClientsCommentsActivity::class.java))

    }
    /**
     * Runs on every resume, so the figures are fetched again whenever the profile becomes visible,
     * not just once.
     */
    fun onGetData() {
        showProgress()
        UserRepository.onGetProfileData(globalPreferences.language,
            globalPreferences.userId,
            globalPreferences.userAuthToken,
            object : NetworkResponseListener<UserModel> {
                override fun onError() {
                    hideProgress()
                }
                override fun onResponseReceived(response: UserModel?) {
                    // Nothing to show once the user has left the profile (its view is gone).
                    if (view == null) return
                    hideProgress()
                  // The !! throws if the listener delivers a null model, so success must always
                  // carry a profile.
                  onInitialData(response!!)
                }
            })
    }
    fun onInitialData(userModel: UserModel) {
        Picasso.get().load(userModel.avatar).into(civAvatar)
        tvUserName.text = userModel.name
        // Rating, balance, bills and delivery fees must all be non-null here, or the matching !!
        // throws before the remaining views are filled.
        ratingBar.rating = userModel.rating!!
        // Balance is text here, so + joins it to the currency label with no separator in between.
        mValue.text = userModel.balance!! + getString(R.string.sar)
        totalBills.text = userModel.total_bills!! + getString(R.string.sar)
        totalTaxes.text = userModel.total_delivery_fees!! + getString(R.string.sar)
        // The empty string prefix turns the count into text; a null count would appear as the word
        // null.
        orderCount.text = "" + userModel.num_orders
        mtotlaReviews.text = "" + userModel.num_comments

    }
    override fun getLayoutId(): Int = R.layout.fragment_profile

    /**
     * Reloading here rather than in initViews keeps the numbers current after returning from
     * another screen, such as the comments list.
     */
    override fun onResume() {
        super.onResume()
        onGetData()
    }


    @OnClick(R.id.add_copoun)
    fun showAddCouponDialog() {
        // Needs the fragment to be attached, since activity!! throws otherwise.
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Not cancelable, so only the reject button or an accepted, non-empty code closes the
        // dialog.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_add_copoun)
        dialog.show()
        val tv_accept = dialog.findViewById<View>(R.id.tv_accept) as TextView
        val tv_reject = dialog.findViewById<View>(R.id.tv_reject) as TextView
        val comment = dialog.findViewById<View>(R.id.comment) as EditText

        tv_accept.setOnClickListener {


            // Blank input leaves the dialog open and marks the field with an error instead of
            // sending a request.
            if (comment.text.toString() != "") {
                // The dialog is closed before the request, so the progress indicator is the only
                // feedback while it runs.
                dialog.dismiss()
                showProgress()
                UserRepository.onAddCopoun(
                    globalPreferences.language,
                    globalPreferences.userAuthToken, comment.text.toString(),
                    object : NetworkResponseListener<String> {
                        override fun onError() {
                            hideProgress()
                        }

                        @RequiresApi(Build.VERSION_CODES.KITKAT)
                        override fun onResponseReceived(response: String?) {
                            if (view == null) return
                            hideProgress()
                            showSuccessToast(getString(R.string.add_copone_succes))
                            val refresh = Intent(context, MainActivity::class.java)
                            // CLEAR_TASK with NEW_TASK removes every activity in the task and
                            // starts MainActivity as its only screen, so all screens are rebuilt
                            // after the coupon is added.
                            refresh.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(refresh)
                        }
                    })
            } else
                comment.error = getString(R.string.msg_comment)


        }
        tv_reject.setOnClickListener { dialog.dismiss() }
    }


}
