/*
 * Shows the price form for one order and submits it as a bill with an attached image. initViews
 * must run first, since it reads the delivery value and order id from the intent and shows the
 * delivery value in both the locked price field and the total. The text watcher then keeps the
 * total equal to the typed price plus the delivery value. Either add-image view opens the Pix
 * picker, and onActivityResult turns the picked path into a multipart part. generateBill uploads
 * only once both a price and that part exist, and closes the screen when a response arrives.
 */
package com.brareto.beepbeep.Activities.Main

import android.app.Activity
import android.content.Intent
import android.os.Build

import androidx.annotation.RequiresApi

import butterknife.OnClick
import butterknife.OnTextChanged

import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.UtilModel.UtilModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.HomeRepository
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Util
import com.brareto.beepbeep.Utils.Constant
import com.brareto.beepbeep.Utils.ImageUtils
import com.fxn.pix.Pix

import kotlinx.android.synthetic.main.activity_generate_bill.*

import okhttp3.MultipartBody

class GenerateBillActivity :ParentActivity(){
    override fun getLayoutId(): Int {
        return R.layout.activity_generate_bill
    }

    override fun isFullScreen(): Boolean {
        return  false

    }

    override fun isHomeUpEnabled(): Boolean {
        return true
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    /**
     * Holds the paths returned by the picker; it is only assigned in onActivityResult.
     */
    internal lateinit var ImageList: ArrayList<String>
    /**
     * Stays null until an image is picked; generateBill will not submit while it is null.
     */
    internal var part: MultipartBody.Part? = null

    /**
     * Parsed with toInt when the total is recomputed, so the extra must hold a whole number or
     * parsing throws.
     */
    internal lateinit var mDeleverValue:String
    internal lateinit var order_id:String

    override fun initViews() {
        setToolbarTitle(getString(R.string.generate_bill))
        // The price field only displays the delivery value; the user types the price into
        // ed_cats_price instead.
        m_price_of_order.setEnabled(false)

        mDeleverValue=intent.getStringExtra(Constant.MODEL)
        order_id=intent.getStringExtra(Constant.SCANMODEL)
        m_price_of_order.setText(mDeleverValue+"\t"+getString(R.string.sar))
        final_project.setText(mDeleverValue+"\t"+getString(R.string.sar))

    }


    override fun shouldHideKeyboard(): Boolean {
        return false
    }


    @OnTextChanged(R.id.ed_cats_price)
    internal fun onChangedPrice(charSequence: CharSequence) {

        // Clearing the field resets the total to the delivery value. With 20 typed and a delivery
        // value of 15, it shows "35", a tab, then the currency string.
        if (charSequence.toString()!=""){
            final_project.setText((""+(charSequence.toString().toInt()+mDeleverValue.toInt())+"\t"+getString(R.string.sar)))
        }else
            final_project.setText(mDeleverValue+"\t"+getString(R.string.sar))

    }

    @OnClick(R.id.rl_add_image)
    internal fun onAddImage() {
        // Both views start the picker with the STORAGE request code, which onActivityResult
        // matches on.
        Pix.start(this, Constant.PermissionCode.STORAGE)
    }

    @OnClick(R.id.img_add_image)
    internal fun onImage() {
        Pix.start(this, Constant.PermissionCode.STORAGE)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the STORAGE request is handled; cancelled or other results are
        // ignored apart from the super call.
        if (resultCode == Activity.RESULT_OK && resultCode == Activity.RESULT_OK &&
                requestCode == Constant.PermissionCode.STORAGE) {
            ImageList = data!!.getStringArrayListExtra(Pix.IMAGE_RESULTS)
                    // Each path is logged and built into a part, but each assignment replaces the
                    // last, so with several picks only the final image is kept for upload.
                    for (i in ImageList.indices) {
                        Util.onPrintLog(ImageList[i])
                        part = createImagePart("image", ImageList[i])
                    }
            // The preview shows the first picked path, passed to ImageUtils.getBitmap with 300 and
            // 300.
            img_add_bill_image.setImageBitmap(ImageUtils.getBitmap(ImageList[0], 300, 300))
        }
    }

    @OnClick(R.id.btn_generate_bill)
    internal fun generateBill() {
        // A missing price or image shows the warning toast instead of sending anything.
        if (ed_cats_price.text.toString()!="" && part!=null){
            showProgress()
            // The request carries the typed price and the delivery value as separate values, not
            // the displayed total.
            HomeRepository.onMakeBill(globalPreferences.language,
                    globalPreferences.userAuthToken,order_id,ed_cats_price.text.toString(),mDeleverValue,part!!,object : NetworkResponseListener<UtilModel?>{
                override fun onError() {
                    // On error only the progress is hidden, so the screen stays open with its
                    // inputs intact.
                    hideProgress()
                }

                override fun onResponseReceived(response: UtilModel?) {
                    hideProgress()
                   // Any response, even a null one, closes the screen.
                   finish()

                }

            })
        }else{
            showWarningToast(getString(R.string.msg_valid_img_text))
        }
    }
}
