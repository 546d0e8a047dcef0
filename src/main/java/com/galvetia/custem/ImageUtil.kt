/*
 * Converts between Bitmap and Base64 text in both directions.
 */
package com.galvetia.custem

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

object ImageUtil {

    @Throws(IllegalArgumentException::class)
    fun convert(base64Str: String): Bitmap {
        // Drops everything up to the first comma, e.g. a data-URI prefix; with no comma, indexOf
        // gives -1 and the whole string is kept.
        val encodeByte = base64Str.substring(base64Str.indexOf(",") + 1)
        val decodedBytes = Base64.decode(
            encodeByte,
            0
        )
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    fun convert(bitmap: Bitmap): String {
        val outputStream = ByteArrayOutputStream()
        // Quality 50 of 100 favours a smaller size over detail.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
    }
}
