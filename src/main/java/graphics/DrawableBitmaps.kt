package graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Convert a drawable to a bitmap.
 */
object DrawableBitmaps {
    /**
     * Returns the drawable's own bitmap, not a copy, when its size already matches the intrinsic
     * size. For a 100x50 drawable backed by a 200x100 bitmap, a new 100x50 filtered copy is
     * returned instead.
     */
    fun toBitmap(drawable: Drawable): Bitmap {
        // Attempt to get attributes from this drawable.
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight

        // Return this drawable's own bitmap if it is a BitmapDrawable.
        if (drawable is BitmapDrawable) {
            return if (drawable.bitmap == null) {
                // BitmapDrawable has no bitmap.
                throw IllegalArgumentException("bitmap is null")
            } else if (intrinsicWidth == drawable.bitmap.width && intrinsicHeight == drawable.bitmap.height) {
                // The bitmap matches the dimensions of the drawable's intrinsic bounds.
                drawable.bitmap
            } else {
                // The bitmap differs from the drawable's intrinsic bounds.
                Bitmap.createScaledBitmap(drawable.bitmap, intrinsicWidth, intrinsicHeight, true)
            }
        }

        // Here if this drawable is not a BitmapDrawable.

        // Save state so that it may be restored after drawing to canvas.
        val bounds = drawable.bounds
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom

        // Create bitmap using the intrinsic sizes.
        val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)

        // Draw this drawable to bitmap with bounds matching its intrinsic bounds.
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        // Drawing uses the bounds set above, so the bounds must be changed before this line and
        // put back only after it.
        drawable.draw(Canvas(bitmap))

        // Restore the original bounds.
        drawable.setBounds(left, top, right, bottom)

        return bitmap
    }
}
