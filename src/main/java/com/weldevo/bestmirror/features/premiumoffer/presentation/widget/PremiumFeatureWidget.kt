/*
 * A ConstraintLayout that inflates a feature row with an icon, a name and a description, then
 * fills them from XML attributes. Each public property's setter pushes the new value into its
 * child view, so code can also change the row after inflation. The init block must find the child
 * views before it reads the attributes, because assigning the properties there goes through those
 * setters.
 */
package com.weldevo.bestmirror.features.premiumoffer.presentation.widget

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

class PremiumFeatureWidget(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    var icon: Drawable? = null
        set(value) {
            field = value
            // A null icon leaves the ImageView showing its current drawable, even though the field
            // becomes null.
            value?.let { iconView.setImageDrawable(value) }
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
        // With attachToRoot true, inflate returns this widget itself, so the lookups search the
        // newly added children. Each !! throws if the layout lacks that id.
        val root = LayoutInflater.from(context).inflate(R.layout.view_premium_feature, this, true)
        iconView = root.findViewById<ImageView>(R.id.icon)!!
        nameView = root.findViewById<TextView>(R.id.name)!!
        descriptionView = root.findViewById<TextView>(R.id.description)!!
        attrs?.also {
            val attributesArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.PremiumFeatureWidget,
                0,
                0
            )
            // Styleable indices: 0 = description, 1 = icon, 2 = name
            resources?.also { res ->
                val drawable = try {
                    // getResourceIdOrThrow throws when the icon attribute is absent, and the catch
                    // turns that, or any failed drawable load, into a null icon.
                    ResourcesCompat.getDrawable(res, attributesArray.getResourceIdOrThrow(1), context.theme)
                } catch (e: Exception) {
                    null
                }
                icon = drawable
                // A missing name attribute falls back to R.string.empty, so getText always has an
                // id to resolve, and description works the same way.
                val nameText = res.getText(
                    attributesArray.getResourceId(
                        2,
                        R.string.empty
                    )
                )
                name = nameText
                val descText = res.getText(
                    attributesArray.getResourceId(
                        0, R.string.empty
                    )
                )
                description = descText
            }
            // The TypedArray is recycled only after all three reads are done.
            attributesArray.recycle()
        }
    }

}
