package com.brareto.beepbeep.Utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object ImageUtils {

    /**
     * Decodes the image file scaled down by a power of two until it is no larger than
     * reqWidth x reqHeight needs; null if the file can't be decoded.
     */
    fun getBitmap(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        var inSampleSize = 1
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2
        }
        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }
}
