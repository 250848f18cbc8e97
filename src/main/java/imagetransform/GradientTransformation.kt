/*
 * Cuts the strip of the image at one end and fades it with an alpha mask, for use as a Coil
 * transformation. The input is drawn onto a new bitmap only as tall as the strip. A vertical
 * gradient then scales that bitmap's alpha, from opaque at the kept end to endAlpha at the other.
 */
package imagetransform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import coil.size.Size
import coil.transform.Transformation

/**
 * Keeps [targetHeight] pixels of the image from its [side] and fades them out towards the other
 * end, down to [endAlpha] (0 to 255).
 */
class GradientTransformation(
    private val endAlpha: Int,
    private val targetHeight: Int,
    private val side: Side,
) : Transformation {

    enum class Side { TOP, BOTTOM }

    /**
     * All three settings are in the key, so Coil's cache keeps results made with different
     * settings apart.
     */
    override val cacheKey = "${GradientTransformation::class.java.name}-$endAlpha-$targetHeight-$side"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // A targetHeight of 0 gives a 1-pixel strip; one taller than the image keeps the whole
        // height.
        val height = targetHeight.coerceIn(1, input.height)
        // Example: for an image 1000 tall with targetHeight 300 and side BOTTOM, height is 300 and
        // top is 700.
        val top = if (side == Side.TOP) 0 else input.height - height
        val output = Bitmap.createBitmap(input.width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // Shifting up by top puts source rows top to top+height at the output's rows 0 to height;
        // in the example, rows 700 to 999.
        canvas.drawBitmap(input, 0f, -top.toFloat(), null)
        val opaque = 0xFF shl 24
        // Both colours have zero RGB; only their alpha byte matters to the mask, with endAlpha
        // clamped to 0..255 first.
        val faded = endAlpha.coerceIn(0, 255) shl 24
        val (from, to) = if (side == Side.TOP) opaque to faded else faded to opaque
        val mask = Paint().apply {
            shader = LinearGradient(0f, 0f, 0f, height.toFloat(), from, to, Shader.TileMode.CLAMP)
            // DST_IN keeps the drawn image and multiplies its alpha by the gradient's alpha, so
            // RGB is untouched and only transparency changes.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
        canvas.drawRect(0f, 0f, input.width.toFloat(), height.toFloat(), mask)
        return output
    }
}
