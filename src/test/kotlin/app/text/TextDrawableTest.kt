/*
 * Draws "Hi" with a TextDrawable onto a 200 by 100 white bitmap. It checks that some pixels change
 * and that every changed pixel lies inside a central box, so the text is placed around the center
 * of its bounds. NATIVE graphics mode makes Robolectric rasterize real pixels when the canvas is
 * drawn.
 */
package app.text

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import app.text.drawable.TextDrawable
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import textstyle.TextStyle

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextDrawableTest {

    @Test
    fun theTextIsDrawnAroundTheCenter() {
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        TextDrawable(TextStyle(textSize = 40f, color = Color.BLACK)).apply {
            setBounds(0, 0, 200, 100)
            text = "Hi"
            draw(Canvas(bitmap))
        }
        // Checks all 20,000 coordinates and keeps those whose pixel is no longer pure white.
        val dark = (0 until 200).flatMap { x -> (0 until 100).map { y -> x to y } }.filter { (x, y) -> bitmap.getPixel(x, y) != Color.WHITE }
        assertTrue(dark.isNotEmpty())
        // the ink lies around the middle of the bounds
        assertTrue(dark.all { (x, y) -> x in 60..140 && y in 20..80 })
    }
}
