/*
 * Turns the one-shot PixelCopy callback into a coroutine result. On success it resumes the
 * suspended caller with the bitmap it was built with. Any other result code resumes the caller
 * with an IllegalStateException that names that code.
 */
package app.photoedit

import android.graphics.Bitmap
import android.view.PixelCopy
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BitmapCopyListener(
    private val continuation: Continuation<Bitmap>,
    private val bitmap: Bitmap,
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS) {
            continuation.resume(bitmap)
        } else {
            continuation.resumeWithException(IllegalStateException("PixelCopy failed with result $copyResult"))
        }
    }
}
