package com.brareto.beepbeep.Utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.brareto.beepbeep.R
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.Random

object Util {

    private const val TAG = "Result>>>>"

    fun onPrintLog(o: Any?) {
        Log.e(TAG, "" + o)
    }

    /**
     * The object's Gson form as a JSONObject, as the socket emits want it; null if it is not a
     * JSON object.
     */
    fun onConvertObjToJson(o: Any): JSONObject? {
        return try {
            JSONObject(Gson().toJson(o))
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * Focuses the field and shows the keyboard for it.
     */
    fun requestFocus(view: View, window: Window) {
        if (view.requestFocus()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    fun onOpenBrowser(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Share sheet with the app's store link.
     */
    fun ShareApp(context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)))
    }

    /**
     * Shows the point in an outside map app.
     */
    fun openMap(context: Context, lat: Double, lng: Double) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$lat,$lng")))
    }

    /**
     * File path of a picked content uri (the media store's DATA column), or the uri's own path when
     * the store doesn't know it.
     */
    fun getRealPathFromURI(context: Context, contentURI: Uri): String? {
        val cursor = context.contentResolver.query(contentURI, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
        var path: String? = null
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            }
            cursor.close()
        }
        return path ?: contentURI.path
    }

    fun generateRandomString(length: Int): String {
        val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = Random()
        val sb = StringBuilder(length)
        for (i in 0 until length) {
            sb.append(chars[random.nextInt(chars.length)])
        }
        return sb.toString()
    }

    /**
     * <external storage>/appFolder/subFolder/name+extension; the folders are created.
     */
    fun getFilePathName(name: String, extension: String, subFolder: String, appFolder: String): File {
        val folder = File(File(Environment.getExternalStorageDirectory(), appFolder), subFolder)
        folder.mkdirs()
        return File(folder, name + extension)
    }
}
