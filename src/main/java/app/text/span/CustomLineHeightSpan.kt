/*
 * Forces every line inside the span to a fixed height and adds extra space above the line where
 * the span starts. chooseHeight runs once per line in order. The first line reaching the span
 * saves its font metrics, and later lines restore them before scaling, so changes don't pile up. A
 * line ending in a newline clears that state.
 */
package app.text.span

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan
import kotlin.math.roundToInt

class CustomLineHeightSpan(
    val extraTop: Int,
    val targetHeight: Int
): LineHeightSpan {
    private var inSpan = false
    private var savedTop = -1
    private var savedAscent = -1
    private var savedDescent = -1

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        val spanned = text as? Spanned ?: return
        val spanStart = spanned.getSpanStart(this)
        val spanEnd = spanned.getSpanEnd(this)

        if (inSpan){
            fm.ascent = savedAscent
            fm.descent = savedDescent
            fm.top = savedTop
        } else if(start >= spanStart){
            inSpan = true

            savedAscent = fm.ascent
            savedDescent = fm.descent
            savedTop = fm.top
        }

        if (start >= spanStart && end <= spanEnd && targetHeight > 0) {
            val height = fm.descent - fm.ascent
            if (height > 0) {
                // Scales descent by target/height, then sets ascent so the height is exactly
                // targetHeight; ascent -30, descent 10, target 60 gives ratio 1.5, descent 15,
                // ascent -45.
                val ratio = targetHeight * 1.0f / height
                val descent = (fm.descent * ratio).roundToInt()
                fm.descent = descent
                fm.ascent = fm.descent - targetHeight
            }
        }

        // Only the line containing the span start gets extraTop, taken from both ascent and top.
        if (start <= spanStart && spanStart <= end && extraTop > 0) {
            fm.ascent -= extraTop
            fm.top -= extraTop
        }

        if (spanned.subSequence(start, end).toString().endsWith("\n", false)) {
            inSpan = false
        }
    }
}
