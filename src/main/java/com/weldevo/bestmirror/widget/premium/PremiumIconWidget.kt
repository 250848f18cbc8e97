/*
 * A ConstraintLayout badge that shows a title, an icon and a sale marker over a background,
 * configured from XML attributes or the public setters. percent switches the title between a
 * formatted savings text and the premium label. setWhite swaps the text color, icon tint and
 * background between two schemes, and setSale shows or hides the marker. The constructor applies
 * white mode, sale and percent from attributes in that order, after the layout's views are found.
 */
package com.weldevo.bestmirror.widget.premium

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.weldevo.bestmirror.R

class PremiumIconWidget : ConstraintLayout {

    /**
     * Colors and both background drawables are resolved once per instance, and setWhite swaps
     * between them.
     */
    private val accentColor = ContextCompat.getColor(context, R.color.colorAccent)
    private val whiteColor = ContextCompat.getColor(context, R.color.white)

    private val backgroundDrawable = ContextCompat.getDrawable(
        context,
        R.drawable.background_icon_premium
    )

    private val whiteBackgroundDrawable = ContextCompat.getDrawable(
        context,
        R.drawable.background_icon_premium_white
    )

    private val backgroundView: View
    private val titleView: TextView
    private val iconView: ImageView
    private val saleView: View

    /**
     * The initial null is never pushed to the title, so until percent is assigned the title shows
     * the layout's own text.
     */
    var percent: Int? = null
        set(value) {
            field = value
            context?.let {
                titleView.text = if (value != null) {
                    // For 30 the title is the save_percent string formatted with 30, followed by a
                    // literal "%".
                    it.getString(R.string.save_percent, value) + "%"
                } else {
                    it.getString(R.string.premium)
                }
            }
        }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {

        val view = LayoutInflater.from(context).inflate(R.layout.premium_icon_widget, this, true)

        backgroundView = view.findViewById<View>(R.id.backgroundPremiumIcon)!!
        titleView = view.findViewById<TextView>(R.id.title)!!
        iconView = view.findViewById<ImageView>(R.id.icon)!!
        saleView = view.findViewById<View>(R.id.sale)!!

        attrs?.let {

            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.PremiumIconWidget,
                0,
                0
            )

            setWhite(
                typedArray.getBoolean(
                    1,
                    false
                )
            )

            setSale(
                typedArray.getBoolean(
                    0,
                    false
                )
            )

            // A 0 or missing attribute becomes null, so the title falls back to the premium
            // string.
            this.percent = typedArray.getInt(
                2,
                0
            ).let { if (it == 0) NULL_VALUE else it }

            typedArray.recycle()
        }
    }

    fun setWhite(white: Boolean) {
        if (white) {
            titleView.setTextColor(accentColor)
            // mutate() keeps the tint on this view's background, so other views using the same
            // drawable resource are not tinted; this call needs the layout to give iconView a
            // background.
            iconView.background.mutate().setTint(accentColor)
            backgroundView.background = whiteBackgroundDrawable
        } else {
            titleView.setTextColor(whiteColor)
            iconView.background.mutate().setTint(whiteColor)
            backgroundView.background = backgroundDrawable
        }
    }

    fun setSale(isVisible: Boolean) {
        saleView.isVisible = isVisible
    }

    companion object {
        // Value of [percent] when the attribute is 0
        val NULL_VALUE: Nothing? = null
    }
}
