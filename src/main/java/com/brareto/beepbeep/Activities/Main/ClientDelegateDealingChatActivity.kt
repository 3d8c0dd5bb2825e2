/*
 * Runs a chat screen in which a delegate's offer is answered, then a bill can be generated or the
 * order rated. Once the views are set up, a blocking offer dialog appears. Reject closes this
 * screen and MainActivity's screen. Accept hides the bill row and the menu dots. The dots open a
 * popup menu whose delivered item shows a rating dialog, and submitting the rating closes both
 * screens the same way reject does.
 */
package com.brareto.beepbeep.Activities.Main

import android.app.Dialog
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import butterknife.OnClick
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.R

/**
 * The class is its own popup listener, so showPopup can pass this as the handler.
 */
class ClientDelegateDealingChatActivity : ParentActivity(),
    PopupMenu.OnMenuItemClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_client_delegate_dealing_chat
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isHomeUpEnabled(): Boolean {
        return false
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun initViews() {
        // The offer dialog opens as soon as the views are ready, so the chat sits behind it until
        // the user picks an answer.
        delegateOfferForYou()
    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }

    //Delegate offer to client
    private fun delegateOfferForYou(){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // The dialog is not cancelable, so back presses and outside taps cannot close it, and only
        // its two buttons can.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_delegate_info)
        dialog.show()

        val tvReject = dialog.findViewById<TextView>(R.id.tv_reject)
        val tvAccept = dialog.findViewById<TextView>(R.id.tv_accept)

        // Reject ends this activity and also calls onBackPressed on MainActivity.activity. Dismiss
        // is still called so the dialog window is not left attached to the finished activity.
        tvReject.setOnClickListener {
            finish()
            MainActivity.activity.onBackPressed()
            dialog.dismiss() }
        // Accept hides the same two views that newWaitOrder hides. The !! calls throw if the
        // layout lacks ll_generate_bill or img_menu_dots.
        tvAccept.setOnClickListener { if (findViewById<LinearLayout>(R.id.ll_generate_bill)!!.visibility
            == View.VISIBLE){
            findViewById<LinearLayout>(R.id.ll_generate_bill)!!.visibility = View.GONE
        }
            if (findViewById<ImageView>(R.id.img_menu_dots)!!.visibility == View.VISIBLE){
                findViewById<ImageView>(R.id.img_menu_dots)!!.visibility = View.GONE
            }
            dialog.dismiss() }
    }

    //New order for delegate to wait client accept offer
    private fun newWaitOrder(){
        if (findViewById<LinearLayout>(R.id.ll_generate_bill)!!.visibility
            == View.VISIBLE){
            findViewById<LinearLayout>(R.id.ll_generate_bill)!!.visibility = View.GONE
        }
        if (findViewById<ImageView>(R.id.img_menu_dots)!!.visibility == View.VISIBLE){
            findViewById<ImageView>(R.id.img_menu_dots)!!.visibility = View.GONE
        }
    }

    //After user accepted offer
    private fun offerAcceptedFromClient(){
        // This reverses newWaitOrder, but only views that are GONE are shown, so an INVISIBLE view
        // is left as it is.
        if (findViewById<LinearLayout>(R.id.ll_generate_bill)!!.visibility
            == View.GONE){
            findViewById<LinearLayout>(R.id.ll_generate_bill)!!.visibility = View.VISIBLE
        }
        if (findViewById<ImageView>(R.id.img_menu_dots)!!.visibility == View.GONE){
            findViewById<ImageView>(R.id.img_menu_dots)!!.visibility = View.VISIBLE
        }
    }

    @OnClick(R.id.tv_generate_bill)
    internal fun generateBill() {
        // Request code 1000 identifies this launch when GenerateBillActivity returns a result.
        startActivityForResult(Intent(this, GenerateBillActivity::class.java), 1000)
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {

        // attach_image, track_order and withdraw_from_order are consumed without any action. Only
        // delivered does work, and any other id returns false to report it as not handled.
        when (menuItem.itemId) {
            R.id.attach_image -> {
                return true
            }
            R.id.track_order -> {
                return true
            }
            R.id.withdraw_from_order -> {
                return true
            }
            R.id.delivered -> {
                showRateDialog()
                return true
            }

        }

        return false
    }

    @OnClick(R.id.img_menu_dots)
    internal fun showPopup() {
        // The menu is anchored to the dots image, so it opens beside it.
        val popup = PopupMenu(this, findViewById<ImageView>(R.id.img_menu_dots))
        popup.setOnMenuItemClickListener(this)
        //inflating menu from xml resource
        popup.inflate(R.menu.chat_menu)
        //displaying the popup
        popup.show()

    }
    fun showRateDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_rate_delegate)
        dialog.show()
        val tvSubmit=dialog.findViewById<TextView>(R.id.tv_submit_rate)
        // Submit closes the screen the same way as rejecting the offer: finish, then back on
        // MainActivity.activity, then dismiss.
        tvSubmit.setOnClickListener {
            finish()
            MainActivity.activity.onBackPressed()
            dialog.dismiss()
        }
    }
}
