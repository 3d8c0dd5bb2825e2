/*
 * Builds OkHttp multipart parts from local files for image or audio uploads, with a wildcard media
 * type chosen by the method called.
 */
package com.brareto.beepbeep.Network.UtilNetwork

import android.os.Build
import androidx.annotation.RequiresApi
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object NetworkUtil {

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun onPrepareImageart(partName: String, fileUri: String): MultipartBody.Part {
        val file = File(fileUri)
        val requestBody = RequestBody.create(MediaType.parse("image/*"), file)
        return MultipartBody.Part.createFormData(partName, file.name, requestBody)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun onPrepareSoundPart(partName: String, fileUri: String): MultipartBody.Part {
        val file = File(fileUri)
        val requestBody = RequestBody.create(MediaType.parse("audio/*"), file)
        return MultipartBody.Part.createFormData(partName, file.name, requestBody)
    }
}
