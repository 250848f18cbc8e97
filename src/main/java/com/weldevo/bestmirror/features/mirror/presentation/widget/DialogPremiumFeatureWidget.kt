/*
 * Compound view that inflates a fixed layout of icon, name and description views into itself and
 * fills them from XML attributes. Each public property stores its value and pushes it to its child
 * view through its setter, so the three child views must be found before any property is assigned;
 * the init block does the lookups first and only then applies the attributes.
 */
package com.weldevo.bestmirror.features.mirror.presentation.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.getResourceIdOrThrow

import com.weldevo.bestmirror.R

class DialogPremiumFeatureWidget(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    var icon: Drawable? = null
        set(value) {
            field = value
            // Only a non-null drawable reaches the image view; assigning null stores null but
            // leaves the image already shown in place.
            value?.let { iconView.setImageDrawable(it) }
        }

    var name: CharSequence = ""
        set(value) {
            field = value
            nameView.text = value.toString()
        }

    var description: CharSequence = ""
        set(value) {
            field = value
            descriptionView.text = value.toString()
        }

    private val iconView: ImageView
    private val nameView: TextView
    private val descriptionView: TextView

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_dialog_premium_feature, this, true)

        iconView = view.findViewById<ImageView>(R.id.icon)!!
        nameView = view.findViewById<TextView>(R.id.name)!!
        descriptionView = view.findViewById<TextView>(R.id.description)!!

        // Without attributes, as when built from code, the texts stay empty and no icon is set.
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.DialogPremiumFeatureWidget, 0, 0)
            resources?.let {
                // A missing or invalid icon attribute leaves the widget without an icon.
                try {
                    icon =
                        ResourcesCompat.getDrawable(it, typedArray.getResourceIdOrThrow(1), context.theme)
                } catch (e: Exception) {
                    icon = null
                }

                // A missing name (index 2) or description (index 0) falls back to the empty string
                // resource instead of failing.
                name =
                    it.getText(typedArray.getResourceId(2, R.string.empty))
                description =
                    it.getText(typedArray.getResourceId(0, R.string.empty))

            }
            typedArray.recycle()
        }
    }
}
