/*
 * Image entry with Base64 data and text marked with Expose, plus a Bitmap and a private URI string
 * reached only through getmUri and setmUri.
 */
package com.brareto.beepbeep.Network.Model.ImageModel

import android.graphics.Bitmap

import com.google.gson.annotations.Expose

class ImagesModel {
    @Expose
    var image_Base64: String? = null
    @Expose
    var text: String? = null
    /**
     * Has no Expose mark, so a Gson set to exclude fields without Expose skips it.
     */
    var bitmap: Bitmap? = null
    private var mUri : String? = null

    fun getmUri(): String? {
        return mUri
    }

    fun setmUri(mUri: String) {
        this.mUri = mUri
    }
}
