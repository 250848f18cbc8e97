package app.photoedit

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri

object BitmapUtil {

    private val compressFormat = Bitmap.CompressFormat.JPEG

    fun saveBitmap(resolver: ContentResolver, bitmap: Bitmap, outputUri: Uri) {
        val outputStream = resolver.openOutputStream(outputUri)
        // JPEG at quality 90 out of 100. A null stream writes nothing and raises no error. use
        // closes the stream.
        outputStream?.use { bitmap.compress(compressFormat, 90, it) }
    }

    /**
     * maxSize is applied to both dimensions. Returns null unless the result is a BitmapDrawable.
     */
    suspend fun getBitmap(context: Context, uri: Uri, maxSize: Int? = null): Bitmap? {
        val request = p6.g_2.a_2(context).apply {
            r = false
            c = uri
            if (maxSize != null) {
                K = q6.e_2(q6.h_2(q6.b_2.a_2(maxSize), q6.b_2.a_2(maxSize)))
                b()
            }
        }


        return when (val drawable = f6.a_2.h(context).b(request.a()).a()) {
            is BitmapDrawable -> drawable.bitmap
            else -> null
        }
    }

}
