package images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException
import javax.inject.Inject

/**
 * Where images prepared for upload are written (the app's tmpCache dir) and how they are read and
 * compressed.
 */
class ImageFiles @Inject constructor(
    val context: Context,
    val cacheDir: File,
) {
    fun decode(file: File): Bitmap =
        file.inputStream().use { BitmapFactory.decodeStream(it) } ?: throw IOException("Cannot decode image ${file.path}")

    companion object {
        val compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    }
}
