/*
 * Passes a drawable's invalidation and scheduling requests on to its DrawablePainter. An
 * invalidation bumps the painter's redraw counter and refreshes its intrinsic size. Animation
 * frames are posted to, or removed from, the shared main-thread Handler.
 */
package painter

import android.graphics.drawable.Drawable
import painter.PainterUtils.intrinsicSize

class PainterCallback(
    private val painter: DrawablePainter
) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        painter.apply {
            // Bump the counter read in onDraw so the painter is redrawn.
            invalidationCount++
            drawableIntrinsicSize = painter.drawable.intrinsicSize
        }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        PainterUtils.mainHandler.value.postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        PainterUtils.mainHandler.value.removeCallbacks(what)
    }
}
