package textstyle

import android.graphics.Typeface

/**
 * How a TextDrawable draws its text; the offsets move the text from the center.
 */
data class TextStyle(
    val textSize: Float,
    val color: Int,
    val typeface: Typeface? = null,
    val offsetX: Float = 0f,
    val offsetY: Float = 0f,
)
