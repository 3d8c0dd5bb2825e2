/*
 * Lets the user send a complaint or suggestion with a title, a message and at most one picked
 * image. initViews reads the ids that go with the complaint from the launching intent. Both image
 * buttons open the Pix picker, and onActivityResult turns the returned paths into multipart parts
 * and previews the first one. The send button runs onAddSuggestion, which checks both fields and
 * then picks the text-only or the image request depending on whether any parts exist. The parts
 * list is shared state between picking and sending.
 */
package com.brareto.beepbeep.Activities.Settings

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.widget.EditText

import androidx.annotation.RequiresApi

import butterknife.OnClick

import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Util
import com.brareto.beepbeep.Utils.Constant
import com.brareto.beepbeep.Utils.ImageUtils
import com.fxn.pix.Pix

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.MultipartBody

class ComplaintsAndSuggestionsActivity : ParentActivity() {
    /**
     * Parts built from the last pick; an empty list makes onAddSuggestion use the text-only
     * request.
     */
    internal var parts: MutableList<MultipartBody.Part> = ArrayList()
    /**
     * Both ids start as empty strings and are passed with every complaint.
     */
    internal var conv_id: String? = ""
    internal var order_id: String? = ""

    companion object {
        /**
         * Request code that both image buttons pass to Pix.start and that onActivityResult
         * matches.
         */
        private var IMAGECODE = 101
    }
    /**
     * Paths from the picker; only set after a successful pick.
     */
    internal lateinit var ImageList: ArrayList<String>

    override fun getLayoutId(): Int {
        return R.layout.activity_complaints_and_suggestions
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
        setToolbarTitle(getString(R.string.complaints_and_suggestions))
        parts = ArrayList()
        // Both extras are read only when MODEL is present; otherwise both ids keep their empty
        // defaults.
        if (intent != null && intent.getStringExtra(Constant.MODEL) != null) {
            conv_id = intent.getStringExtra(Constant.MODEL)
            order_id = intent.getStringExtra(Constant.SCANMODEL)

        }



    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }






    @OnClick(R.id.mSend)
    internal fun onMSendClick() {
        onAddSuggestion()
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && resultCode == Activity.RESULT_OK) {
            if (requestCode == IMAGECODE) {

                ImageList = data!!.getStringArrayListExtra(Pix.IMAGE_RESULTS)
                // A new list replaces the old parts, so a second pick discards the first. Each
                // path becomes one part named image.
                parts = ArrayList<MultipartBody.Part>()
                for (i in 0 until ImageList!!.size) {
                    Util.onPrintLog(ImageList!![i])
                    parts!!.add(createImagePart("image", ImageList!![i]))

                }
                // Only the first picked path is previewed in the round photo view.
                findViewById<CircleImageView>(R.id.photo_complains)!!.setImageBitmap(ImageUtils.getBitmap(ImageList!![0], 300, 300))


            }
        }

    }




    fun onAddSuggestion() {
        // The message is checked before the title, so when both are empty only the message field
        // is flagged. Only a fully empty text fails this check; spaces pass.
        if (findViewById<EditText>(R.id.mMessage)!!.text.toString() == "") {
            findViewById<EditText>(R.id.mMessage)!!.error = ""
        } else if (findViewById<EditText>(R.id.tv_title)!!.text.toString() == "") {
            findViewById<EditText>(R.id.tv_title)!!.error = ""
        } else {
            // With no picked image the text-only request is sent. Otherwise only parts[0] is
            // uploaded, even if several images were picked.
            if (parts.size == 0) {
                showProgress()
                UserRepository.onSendComplains(globalPreferences.language, globalPreferences.userId, globalPreferences.userAuthToken,
                        findViewById<EditText>(R.id.tv_title)!!.text.toString(), findViewById<EditText>(R.id.mMessage)!!.text.toString(), conv_id!!, order_id!!,
                        object : NetworkResponseListener<UserModel> {
                            // A failure only hides the progress and leaves the typed title and
                            // message in place.
                            override fun onError() {
                                hideProgress()
                            }

                            // On success both fields are cleared, but the parts list is untouched;
                            // in this branch it is already empty.
                            override fun onResponseReceived(response: UserModel?) {
                                hideProgress()
                                showSuccessToast(getString(R.string.send_succs))
                                findViewById<EditText>(R.id.mMessage)!!.setText("")
                                findViewById<EditText>(R.id.tv_title)!!.setText("")
                            }

                        })
            } else {
                showProgress()
                UserRepository.onSendComplainsImage(globalPreferences.language, globalPreferences.userId, globalPreferences.userAuthToken,
                        findViewById<EditText>(R.id.tv_title)!!.text.toString(), findViewById<EditText>(R.id.mMessage)!!.text.toString(), conv_id!!, order_id!!, parts[0],
                        object : NetworkResponseListener<UserModel> {
                            override fun onError() {
                                hideProgress()
                            }

                            override fun onResponseReceived(response: UserModel?) {
                                hideProgress()
                                showSuccessToast(getString(R.string.send_succs))
                                findViewById<EditText>(R.id.tv_title)!!.setText("")
                                findViewById<EditText>(R.id.mMessage)!!.setText("")
                                // Puts back the add-image placeholder and drops the sent image
                                // once the complaint with it is sent.
                                findViewById<CircleImageView>(R.id.photo_complains)!!.setImageDrawable(resources.getDrawable(R.mipmap.addimge))
                                parts = ArrayList()
                            }

                        })

            }
        }

    }

    /**
     * The ic_add and upload_image views open the same picker with the same request code, so their
     * results are handled the same way.
     */
    @OnClick(R.id.ic_add)
    fun onGetImage() {
        Pix.start(this, IMAGECODE)
    }
    @OnClick(R.id.upload_image)
    internal fun onUploadImagges() {
        Pix.start(this, IMAGECODE)
    }
}
