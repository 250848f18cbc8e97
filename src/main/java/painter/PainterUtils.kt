/*
 * Holds a shared main-thread Handler, created lazily without synchronization, and a Drawable
 * extension that gives the intrinsic size, or Size.Unspecified when either dimension is negative,
 * e.g. -1.
 */
package painter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

object PainterUtils {
    val mainHandler = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    val Drawable.intrinsicSize: Size
        get() = if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
            Size(width = intrinsicWidth.toFloat(), height = intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }
}
