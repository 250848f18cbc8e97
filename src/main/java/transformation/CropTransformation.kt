package transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import coil.size.Size
import coil.transform.Transformation

/**
 * Crops the image to [width] x [height] pixels (0 keeps the image's own size on that side), taken
 * from its top, centre or bottom.
 */
class CropTransformation(
    private val width: Int,
    private val height: Int,
    private val cropType: CropType,
) : Transformation {

    enum class CropType { TOP, CENTER, BOTTOM }

    override val cacheKey = "${CropTransformation::class.java.name}-$width-$height-$cropType"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val outWidth = if (width > 0) width.coerceAtMost(input.width) else input.width
        val outHeight = if (height > 0) height.coerceAtMost(input.height) else input.height
        val left = (input.width - outWidth) / 2
        val top = when (cropType) {
            CropType.TOP -> 0
            CropType.CENTER -> (input.height - outHeight) / 2
            CropType.BOTTOM -> input.height - outHeight
        }
        val output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        Canvas(output).drawBitmap(input, -left.toFloat(), -top.toFloat(), null)
        return output
    }
}
