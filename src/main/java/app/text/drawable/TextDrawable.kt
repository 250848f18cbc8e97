/*
 * Draws one line of text centered in its bounds, shifted by the style's offsets. The text setter
 * measures the text into a TextDrawState, and draw only reads those fields. Nothing is drawn while
 * the text is null.
 */
package app.text.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.abs
import textstyle.TextStyle

class TextDrawable(
    val style: TextStyle
) : Drawable() {

    private val state = TextDrawState(style)
    private val boundsF = RectF()

    /**
     * The text to draw. Setting it measures it once, so draw only reads the state's fields.
     */
    var text: String?
        get() = state.text
        set(value) {
            state.text = value
            value?.let {
                // Stores half the advance width, so cx - textWidth puts the text's middle on the
                // center; a width of 80 gives 40.
                state.textWidth = state.paint.measureText(it) / 2f
                state.paint.getTextBounds(it, 0, it.length, state.bounds)
                // Glyph bounds are relative to the baseline; with top -30 and bottom 10 the center
                // is -10, so the baseline sits 10 below cy and the glyphs span cy-20 to cy+20.
                state.baselineOffset = -state.bounds.exactCenterY()
            }
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        // Refreshed on every draw because the drawable's bounds can change between draws.
        boundsF.set(bounds)

        val cx = boundsF.centerX()
        val cy = boundsF.centerY()

        state.text?.let { text ->
            // everything is just ready‑to‑use fields → no allocations
            canvas.drawText(
                text,
                cx - state.textWidth + style.offsetX,
                cy + state.baselineOffset + style.offsetY,
                state.paint
            )
        }
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * boundsF is filled only in draw, so before the first draw this is just the absolute x offset.
     */
    override fun getIntrinsicWidth(): Int = (boundsF.width() + abs(style.offsetX)).toInt()
    override fun getIntrinsicHeight(): Int = (style.textSize + abs(style.offsetY)).toInt()
}
