/*
 * Gathers a delivery order (shop and delivery locations, a time slot, optional images and detail
 * text) and submits it through HomeRepository. initViews reads the CarModel passed in and prepares
 * the time spinner and the horizontal image list. Each address row opens ActivityDetectLocation
 * with its own request code, and onActivityResult stores the returned coordinates and asks for an
 * expected price range once both locations are known. Images come from the Pix picker and are kept
 * in img_data in step with the adapter. sendOrder checks the inputs in a fixed order, turns images
 * into multipart parts, posts the order and opens the success screen.
 */
package com.brareto.beepbeep.Activities.Main

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.brareto.beepbeep.Activities.Authentication.LoginActivity
import com.brareto.beepbeep.Activities.Common.ActivityDetectLocation
import com.brareto.beepbeep.Adapters.Common.ImagesAdapter
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Listners.RemoveItemListner
import com.brareto.beepbeep.Network.Model.CarTypes.CarModel
import com.brareto.beepbeep.Network.Model.UtilModel.UtilModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.HomeRepository
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Constant
import com.fxn.pix.Pix

import kotlinx.android.synthetic.main.activity_add_order.*

import okhttp3.MultipartBody

class AddOrderActivity : ParentActivity(), RemoveItemListner {
    internal lateinit var adapter: ImagesAdapter
    /**
     * Holds only the latest batch returned by the picker; the running total lives in img_data.
     */
    internal lateinit var ImageList: ArrayList<String>
    /**
     * Replaced in initViews by the CarModel from the intent; only its id is sent with the order.
     */
    var model = CarModel()
    internal var isPrice = false
    /**
     * Both prices stay 0.0 until a price response arrives, and are sent as they are.
     */
    internal var minPrice = 0.0
    internal var maxPrice = 0.0
    /**
     * Index of the chosen spinner row; 0 means the placeholder, so no time has been chosen yet.
     */
    internal var time = 0
    /**
     * Shop location from GETLOCATION, kept as strings; the lateinit address and delivery fields
     * are set only in onActivityResult.
     */
    internal var mAdresseLang: String? = null
    internal var mAdresseLat: String? = null
    internal lateinit var mAdresse: String
    internal lateinit var mDeleverAddresse: String
    internal lateinit var mDeleverLat: String
    internal var mDeleverLang: String? = null
    /**
     * Rebuilt from img_data on every send.
     */
    internal var parts: MutableList<MultipartBody.Part> = ArrayList()
    internal var img_data = ArrayList<String>()
    /**
     * Adding images is offered only while fewer than this many are held.
     */
    private val fixed_size = 3

    /**
     * The adapter starts empty and gets this activity as listner, so delete clicks come back to
     * onDeleteClick.
     */
    private fun SetAdapter() {
        recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter = ImagesAdapter(this, ArrayList())
        adapter.listner = this
        recycler.adapter = adapter
    }
    private fun onInialSpinner(){
        // The row index in arr_times becomes the time value sent with the order.
        var type=resources.getStringArray(R.array.arr_times)
        val adapter = object :
            ArrayAdapter<String>(this@AddOrderActivity, R.layout.spinner_item, type) {
            // Every row, the placeholder too, can be picked; the listener below ignores row 0.
            override fun isEnabled(position: Int): Boolean {
                return true
            }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv = view as TextView
                // the first entry is a placeholder and is shown greyed out
                if (position == 0) {
                    tv.setTextColor(Color.GRAY)
                } else {
                    tv.setTextColor(Color.BLACK)
                }
                return view
            }
        }
        adapter.setDropDownViewResource(R.layout.spinner_item)
        sp_time.adapter = adapter
        sp_time.setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View, position: Int, id: Long) {
                // Going back to the placeholder keeps the earlier choice: picking row 2 and then
                // row 0 leaves time at 2.
                if (position!=0){
                    time=position
                }
            }
            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        })
    }
    private fun onSetPrices(){
        // Runs after each location result but calls the server only once both longitudes are set;
        // changing either location later fetches the range again.
        if (mDeleverLang!=null&&mAdresseLang!=null) {
            HomeRepository.onGetPrices(
                globalPreferences.language, globalPreferences.userAuthToken,
                mDeleverLat, mDeleverLang!!, mAdresseLat!!, mAdresseLang!!,
                object : NetworkResponseListener<UtilModel?> {
                    // On error the earlier prices stay, which are 0.0 if none arrived.
                    override fun onError() {

                    }

                    override fun onResponseReceived(response: UtilModel?) {
                        response?.let {
                            minPrice = it.min_expected_price
                            maxPrice = it.max_expected_price
                        }

                    }
                })
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_add_order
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

    override fun initViews() {
        // Callers must put a CarModel under Constant.MODEL; any other value makes the cast throw.
        model = intent.getSerializableExtra(Constant.MODEL) as CarModel
        onInialSpinner()
        parts = ArrayList()
        setToolbarTitle(getString(R.string.delever_order))
        SetAdapter()
    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coordinates become strings of doubles, with 0.0 if an extra is absent; a lat of 30.05 is
        // stored as "30.05".
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.RequestCode.GETLOCATION) {
            mAdresseLat = data!!.getDoubleExtra("lat", 0.0).toString()
            mAdresseLang = data.getDoubleExtra("lng", 0.0).toString()
            mAdresse = data.getStringExtra("address")
            tv_shop_address.text = mAdresse
            onSetPrices()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.RequestCode.GETLOCATION2) {
            mDeleverLat = data!!.getDoubleExtra("lat", 0.0).toString()
            mDeleverLang = data.getDoubleExtra("lng", 0.0).toString()
            mDeleverAddresse = data.getStringExtra("address")
            tv_my_address.text = mDeleverAddresse
            onSetPrices()
        }
        // A new batch is added to the images already held and the adapter gets the whole list
        // again.
        if (resultCode == Activity.RESULT_OK && requestCode == IMAGECODE) {
            ImageList = data!!.getStringArrayListExtra(Pix.IMAGE_RESULTS)
            img_data.addAll(ImageList)
            adapter.updateAll(img_data)
            if (ImageList.size>0){
                showSuccessToast(getString(R.string.images_added_succes))
            }
        }
    }
    @OnClick(R.id.iv_image_car)
    internal fun onAddImage(){
        // The count is checked before the picker opens, so with 2 images held the picker still
        // opens.
        if (img_data.size<fixed_size){
        Pix.start(this, IMAGECODE)
    }else{
        showWarningToast(getString(R.string.msg_add_img))
    }
}

    /**
     * The same index is removed from img_data and the adapter so both lists stay aligned.
     */
    override fun onDeleteClick(position: Int) {
        img_data.removeAt(position)
        adapter.Delete(position)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @OnClick(R.id.btn_order)
    internal fun sendOrder() {
        // A null loginStatus throws here; a false one sends the user to the login screen.
        if (globalPreferences.loginStatus!!) {
            // Checks run shop location, delivery location, time, then details; the first one that
            // fails shows its message and nothing is sent.
            if (mAdresseLat==null){
                showWarningToast(getString(R.string.error_location_estlam))
            }else if (mDeleverLang==null){
                showWarningToast(getString(R.string.error_location_taslim))
            }else if (time==0) {
                showWarningToast(getString(R.string.error_time))
            }else if (order_details.text.toString()=="") {
                // An empty error string marks the details field without a message.
                order_details.error=""
            }else {
                // Parts from an earlier press are dropped, so each held image is sent once.
                parts.clear()
                if (img_data.size>0){
                    // Each stored path becomes one part under the field name "images[]".
                    for (i in 0..img_data.size-1){
                        parts.add(createImagePart("images[]",img_data.get(i)))
                    }
                }
                showProgress()
            // The car id is turned into a string by concatenation, and time is sent as its row
            // index.
            HomeRepository.onCreateOrder(
                globalPreferences.language, globalPreferences.userAuthToken,
                "" + model.id, mAdresse, mAdresseLat!!, mAdresseLang!!,
                mDeleverAddresse, mDeleverLat, mDeleverLang!!, time.toString(),
                minPrice, maxPrice, order_details.text.toString(),
                parts, object : NetworkResponseListener<String> {
                    override fun onError() {
                        hideProgress()
                    }

                    // The response body is not read; any reply hides the progress and opens the
                    // success screen.
                    override fun onResponseReceived(response: String?) {
                        hideProgress()
                        startActivity(
                            Intent(
                                this@AddOrderActivity,
                                OrderSuccessfullyRequestedActivity::class.java
                            )
                        )
                    }

                })
        }
        }else{
            startActivity(Intent(this,LoginActivity::class.java))
        }
    }

    @OnClick(R.id.ll_my_address)
    internal fun setMyAddresse() {
        // GETLOCATION2 routes the result into the delivery fields and tv_my_address.
        this.startActivityForResult(
                Intent(this, ActivityDetectLocation::class.java),
                Constant.RequestCode.GETLOCATION2
        )
    }

    @OnClick(R.id.ll_shop_address)
    internal fun setShopLocation() {
        // GETLOCATION routes the result into the shop fields and tv_shop_address.
        this.startActivityForResult(
                Intent(this, ActivityDetectLocation::class.java),
                Constant.RequestCode.GETLOCATION
        )
    }

    companion object {
        /**
         * Request code of the image picker, matched in onActivityResult.
         */
        private var IMAGECODE = 101
    }
}
