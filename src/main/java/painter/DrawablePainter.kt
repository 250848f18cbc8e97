/*
 * Wraps an Android Drawable as a Compose Painter, passing alpha, color filter and layout direction
 * on to it and drawing it scaled to the current draw size. When remembered, it installs a
 * PainterCallback, makes the drawable visible and starts it if it is Animatable. Forgetting or
 * abandoning undoes these steps. Each invalidation from the drawable bumps a state counter that
 * onDraw reads, so Compose redraws the painter. The intrinsic size is also held in state.
 */
package painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import painter.PainterUtils.intrinsicSize
import kotlin.math.roundToInt

class DrawablePainter(
    val drawable: Drawable
) : Painter(), RememberObserver {

    /**
     * PainterCallback increments this on every drawable invalidation, and onDraw reads it so that
     * each increment schedules a redraw.
     */
    var invalidationCount by mutableStateOf(0)
    /**
     * Set to Size.Unspecified when either intrinsic dimension is negative, and refreshed on
     * invalidation so that intrinsicSize follows drawables whose size changes.
     */
    var drawableIntrinsicSize by mutableStateOf(drawable.intrinsicSize)

    /**
     * Created on first use and reused across remember cycles, so the drawable keeps the same
     * callback instance.
     */
    private val callback by lazy { PainterCallback(this) }

    init {
        if (drawable.intrinsicSize.isSpecified) {
            // Update the drawable's bounds to match the intrinsic size.
            drawable.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
            )
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps the 0 to 1 range onto 0 to 255, e.g. 0.5 becomes 127.5 and rounds to 128; the
        // coercion clamps out-of-range input.
        val alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        drawable.alpha = alpha
        return true
    }

    override fun onRemembered() {
        callback.let { drawable.callback = it }
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        // Clearing the callback stops the drawable from invalidating or scheduling frames through
        // this painter once it leaves composition.
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun onAbandoned() = onForgotten()

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Returns the drawable's own result, which tells Compose whether the direction change
        // altered what is drawn.
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )
    }

    override val intrinsicSize: Size
        get() = drawableIntrinsicSize

    override fun DrawScope.onDraw() {
        // Reading the counter makes this draw observe drawable invalidations.
        invalidationCount
        drawIntoCanvas { canvas ->
            val width = size.width.roundToInt()
            val height = size.height.roundToInt()
            drawable.setBounds(0, 0, width, height)
            // Wrapping the draw in save and restore keeps any canvas changes the drawable makes
            // from leaking into later drawing.
            try {
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }
}
