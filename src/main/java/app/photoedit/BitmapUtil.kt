/*
 * Reads images through Coil as bitmaps and writes bitmaps back out as JPEG through a
 * ContentResolver.
 */
package app.photoedit

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import coil.imageLoader
import coil.request.ImageRequest

object BitmapUtil {

    private val compressFormat = Bitmap.CompressFormat.JPEG

    /**
     * Writes at quality 90. If the resolver returns no stream, nothing is written and no error is
     * raised. use closes the stream afterwards.
     */
    fun saveBitmap(resolver: ContentResolver, bitmap: Bitmap, outputUri: Uri) {
        val outputStream = resolver.openOutputStream(outputUri)
        outputStream?.use { bitmap.compress(compressFormat, 90, it) }
    }

    suspend fun getBitmap(context: Context, uri: Uri, maxSize: Int? = null): Bitmap? {
        val request = ImageRequest.Builder(context).apply {
            allowHardware(false)
            data(uri)
            if (maxSize != null) {
                // The same maxSize bounds both sides, so 1024 requests a 1024 by 1024 target.
                size(maxSize, maxSize)
            }
        }


        // Any result other than a BitmapDrawable, including no drawable at all, gives null.
        return when (val drawable = context.imageLoader.execute(request.build()).drawable) {
            is BitmapDrawable -> drawable.bitmap
            else -> null
        }
    }

}
