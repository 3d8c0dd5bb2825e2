/*
 * Edits the signed-in user's profile: name, email, location and avatar. initViews fills the fields
 * from the stored user data. A location result from ActivityDetectLocation fills the three address
 * fields, and an image picked from the gallery becomes the multipart field part. The add_pic click
 * asks for storage permission on Android M and later, or opens the picker directly below M. The
 * permission reply opens the picker, and the picker's result builds the part. The edit button then
 * sends either the text-only update or the one that carries the image, and a successful reply
 * replaces the stored user data.
 */
package com.brareto.beepbeep.Activities.Settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.annotation.RequiresApi

import butterknife.OnClick

import com.brareto.beepbeep.Activities.Common.ActivityDetectLocation
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Constant
import com.brareto.beepbeep.Utils.Util
import com.squareup.picasso.Picasso

import java.io.File
import java.io.FileNotFoundException

import kotlinx.android.synthetic.main.activity_edit_profile.*

import okhttp3.MultipartBody

class EditProfileActivity: ParentActivity() {

    /**
     * Stays null until an image pick succeeds. Once set, it is kept, so every later update on this
     * screen sends the image again.
     */
    internal var part: MultipartBody.Part? = null
    /**
     * Request code for the gallery picker, matched in onActivityResult and passed by both picker
     * launches.
     */
    private val RESULT_LOAD_IMG = 1
    /**
     * Latitude, longitude and address start as empty strings until a location result arrives. They
     * are passed with !! to the repository, so they must be non-null when an update is sent.
     */
    var mAdresseLat: String? = ""
    var mAdresseLang: String? = ""
    var mAdresse: String? = ""
    var filePath: String = ""
    private fun UpdateUserData() {
        // With no picked image the overload without a part is used. Otherwise the overload that
        // takes part is used. Both branches show progress first and hide it in either callback.
        if (part == null){
            showProgress()
            UserRepository.onUpdateProfile(
                    globalPreferences!!.userAuthToken,
                    globalPreferences!!.userId,
                    edit_name.text.toString(),
                    ed_email.text.toString(),
                    mAdresseLat!!,mAdresseLang!!,mAdresse!!,
                    globalPreferences!!.language,
                    object : NetworkResponseListener<UserModel> {
                        override fun onResponseReceived(response: UserModel?) {
                            hideProgress()
                            showSuccessToast(getString(R.string.msg_profile_update))
                            // Stores the server's returned user, so initViews shows the new values
                            // the next time the screen opens. The !! throws if the reply body is
                            // null.
                            globalPreferences!!.storeUserData(response!!)
                        }

                        override fun onError() {
                            hideProgress()
                        }

                    }
            )

        }else{
            showProgress()
            UserRepository.onUpdateProfile(
                    globalPreferences!!.userAuthToken,globalPreferences!!.language,
                    globalPreferences!!.userId,
                    edit_name.text.toString(),
                    ed_email.text.toString(),
                    mAdresseLat!!,mAdresseLang!!,mAdresse!!,
                    part!!,
                    object : NetworkResponseListener<UserModel> {
                        override fun onResponseReceived(response: UserModel?) {
                            hideProgress()
                            showSuccessToast(getString(R.string.msg_profile_update))
                            globalPreferences!!.storeUserData(response!!)
                        }

                        override fun onError() {
                            hideProgress()
                        }

                    }
            )
        }
    }
    @OnClick(R.id.edit_password)
    fun Editpass(){
        startActivity(Intent(this, ChangePasswordActivity::class.java))
    }
    @OnClick(R.id.edit_location)
    fun Location(){
        val intent = Intent(this, ActivityDetectLocation::class.java)
        // The chosen location comes back through onActivityResult under GETLOCATION2.
        startActivityForResult(intent, Constant.RequestCode.GETLOCATION2)
    }
    @OnClick(R.id.btn_edit)
    fun Update(){
        UpdateUserData()
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_edit_profile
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
        setToolbarTitle(getString(R.string.edit_profile))

        // fit() scales the image to the view's measured size, and the placeholder drawable shows
        // until loading finishes.
        Picasso.get().load(globalPreferences!!.userData!!.avatar).fit()
                .placeholder(R.drawable.user).into(edit_image)
        edit_name.setText(globalPreferences!!.userData!!.name)
        ed_email.setText(globalPreferences!!.userData!!.email)
       edit_location.setText(globalPreferences!!.userData!!.address)
    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resultCode, data)
        // The two request codes are checked independently. Each result fills only its own state:
        // the address fields or the image part.
        if (reqCode == Constant.RequestCode.GETLOCATION2 && resultCode == RESULT_OK) {

            // A missing extra defaults to 0.0, which is stored as the string "0.0". A latitude of
            // 36.8 is stored as "36.8".
            mAdresseLat = (data!!.getDoubleExtra("lat", 0.0)).toString()
            mAdresseLang = (data.getDoubleExtra("lng", 0.0)).toString()
            mAdresse = data.getStringExtra("address")
            edit_location.setText(mAdresse)
        }

        if (reqCode == RESULT_LOAD_IMG && resultCode == Activity.RESULT_OK) {
            try {
                val imageUri = data!!.data
                // The content URI is turned into a filesystem path, because the multipart part is
                // built from a file path, not from the URI.
                val realPath = Util.getRealPathFromURI(this, imageUri)
                val file = File(realPath)
                // The stream is opened before the part is built, so a pick that cannot be read
                // (FileNotFoundException) leaves the earlier part, or none, in place.
                val imageStream = contentResolver.openInputStream(imageUri)
                part = createImagePart("avatar", file.path)
                // use closes the input stream even if decoding throws.
                val selectedImage = imageStream.use { BitmapFactory.decodeStream(it) }
                // The preview is loaded from the original URI at 200x200, independently of the
                // part that will be uploaded.
                Picasso.get().load(imageUri).resize(200,200)
                        .into(edit_image)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

        }
    }

    override fun onRequestPermissionsResult(permsRequestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Code 100 matches requestPermissions below. An empty grantResults array means the request
        // was interrupted, and then the picker is not opened.
        if (permsRequestCode == 100 && grantResults.size > 0) {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            startActivityForResult(intent, RESULT_LOAD_IMG)
        }

    }
    @OnClick(R.id.add_pic)
    fun requestPermission() {
        // Runtime permission requests exist only from API 23. Earlier versions grant permissions
        // at install time, so the picker opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100)
        } else {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            startActivityForResult(intent, RESULT_LOAD_IMG)
        }
    }


}
