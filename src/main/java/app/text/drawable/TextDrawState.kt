package app.text.drawable

import android.graphics.Paint
import android.graphics.Rect
import textstyle.TextStyle

internal class TextDrawState(
    style: TextStyle
) {
    val bounds = Rect()

    /**
     * Configured once from the style; later style changes are not picked up by this paint.
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize    = style.textSize
        color       = style.color
        typeface    = style.typeface
        this.style  = Paint.Style.FILL
    }

    /** text to draw, nothing is drawn while null */
    var text                : String?   = null

    /** horizontal offset from the center to the text start */
    var textWidth           : Float     = 0f

    /** offset from vertical center to baseline */
    var baselineOffset      : Float     = 0f
}
