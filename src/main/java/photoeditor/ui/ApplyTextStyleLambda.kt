/*
 * Builds a text graphic for the photo editor, styles its TextView from a map of style keys to
 * values, and hands the graphic to photoEditor.a. The map comes from a fresh v_2, and only the
 * chosen color is added here; each entry is then applied according to its key. The flags on
 * photoEditor.d are set before the graphic is created. The graphic is passed on even when it has
 * no TextView, in which case it is left unstyled.
 */
package photoeditor.ui

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import tq.s_2
import tq.t_2
import tq.u_2
import tq.v_2

class ApplyTextStyleLambda(private val fragment: PhotoEditorFragment) : (String, Int) -> Unit {
    override fun invoke(text: String, color: Int) {
        val photoEditor = fragment.photoEditorManager.photoEditor
        val styleBuilder = v_2()
        val styles = styleBuilder.a

        // Only the color key is written here; any other keys in the map come from v_2 itself.
        styles[v_2.a_2.COLOR] = color

        val drawingView = photoEditor.d
        if (drawingView != null) {
            drawingView.f = false
            drawingView.i = true
        }

        val touchListener = photoEditor.b(photoEditor.h)
        val textGraphic = s_2(photoEditor.b, photoEditor.i, touchListener, photoEditor.a)
        val textView: TextView? = textGraphic.f
        if (textView != null) {
            textView.text = text
            // Apply each configured style to the new text view
            for ((key, value) in styles) {
                when (key) {
                    // The casts in these branches throw ClassCastException when a value has
                    // another type, while BACKGROUND, TEXT_APPEARANCE, SHADOW and BORDER test the
                    // type and skip values that match none of their cases.
                    v_2.a_2.SIZE -> textView.textSize = value as Float
                    v_2.a_2.COLOR -> textView.setTextColor(value as Int)
                    v_2.a_2.FONT_FAMILY -> textView.typeface = value as Typeface
                    v_2.a_2.GRAVITY -> textView.gravity = value as Int
                    v_2.a_2.BACKGROUND -> {
                        if (value is Drawable) {
                            textView.background = value
                        } else if (value is Int) {
                            textView.setBackgroundColor(value)
                        }
                    }
                    v_2.a_2.TEXT_APPEARANCE -> {
                        if (value is Int) {
                            textView.setTextAppearance(value)
                        }
                    }
                    // TEXT_STYLE reuses the typeface already on the view, so its result depends on
                    // whether FONT_FAMILY came earlier in the map's iteration order; likewise a
                    // later TEXT_APPEARANCE can reset the color set by COLOR.
                    v_2.a_2.TEXT_STYLE -> textView.setTypeface(textView.typeface, value as Int)
                    v_2.a_2.TEXT_FLAG -> textView.paint.flags = value as Int
                    v_2.a_2.SHADOW -> {
                        if (value is u_2) {
                            textView.setShadowLayer(0.0f, 0.0f, 0.0f, 0)
                        }
                        if (value is t_2) {
                            v_2.a(textView, value)
                        }
                    }
                    v_2.a_2.BORDER -> {
                        if (value is t_2) {
                            v_2.a(textView, value)
                        }
                    }
                }
            }
        }
        photoEditor.a(textGraphic)
    }
}
