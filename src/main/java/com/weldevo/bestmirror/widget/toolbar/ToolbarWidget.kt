/*
 * A ConstraintLayout toolbar with a back icon, a title and two optional action icons, whose clicks
 * reach listener as onBack, onShare and onDelete. Property setters push values into the views.
 * color tints the title and the back arrow, each icon setter shows, tints or hides its view, and
 * colorActionIcons re-runs both icon setters to apply a new tint. The constructor reads title,
 * icons, color and action-icon color from XML, and sets the icons before colorActionIcons so that
 * the last assignment tints them.
 */
package com.weldevo.bestmirror.widget.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.view.isGone
import com.weldevo.bestmirror.R

class ToolbarWidget : ConstraintLayout {

    val accentColor = ContextCompat.getColor(context, R.color.colorAccent)
    val whiteColor = ContextCompat.getColor(context, R.color.white)
    val grayIconColor = ContextCompat.getColor(context, R.color.grey_icon)

    /**
     * Mutated once, so tinting it in the color setter leaves other users of ic_back untouched.
     */
    private val backIcon = ContextCompat.getDrawable(context, R.drawable.ic_back)?.mutate()
    private val titleView: TextView
    private val navIconView: ImageView
    private val firstActionIconView: ImageView
    private val secondActionIconView: ImageView

    var title: CharSequence = ""
        set(value) {
            field = value
            // toString drops any spans, so styled text is shown plain.
            titleView.text = value.toString()
        }

    /**
     * Starts as accentColor, which is declared above and so is already set; the title and back
     * icon get the color only when the setter runs.
     */
    var color: Int = accentColor
        set(value) {
            field = value

            titleView.setTextColor(value)
            // With no back drawable, the nav icon is left as the layout has it.
            backIcon?.let {
                it.setTint(value)
                navIconView.setImageDrawable(it)
            }
        }

    var colorActionIcons: Int? = null
        set(value) {
            field = value
            value?.let {
                // Self-assignment re-runs the icon setters so the new tint reaches both drawables;
                // assigning null skips this, and earlier tints stay.
                iconFirst = iconFirst
                iconSecond = iconSecond
            }
        }

    var iconFirst: Drawable? = null
        set(value) {
            field = value

            value?.apply {
                // The drawable is tinted in place; the constructor mutates its drawables before
                // they get here, so the tint stays on that copy.
                colorActionIcons?.let { setTint(it) }
                firstActionIconView.setImageDrawable(value)
            }

            // A null icon hides the view with GONE but leaves the previous drawable set in it.
            firstActionIconView.isGone = value === null
        }

    var iconSecond: Drawable? = null
        set(value) {
            field = value

            value?.apply {
                colorActionIcons?.let { setTint(it) }
                secondActionIconView.setImageDrawable(value)
            }

            secondActionIconView.isGone = value === null
        }

    /**
     * While null, clicks on all three icons are ignored.
     */
    var listener: ToolbarListener? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {

        val view = LayoutInflater.from(context).inflate(R.layout.toolbar_widget, this, true)

        titleView = view.findViewById<TextView>(R.id.title)!!

        navIconView = view.findViewById<ImageView>(R.id.navIcon)!!
        navIconView.setOnClickListener { handleNavIconClick(it) }

        firstActionIconView = view.findViewById<ImageView>(R.id.icon_first)!!
        firstActionIconView.setOnClickListener { handleFirstActionIconClick(it) }

        secondActionIconView = view.findViewById<ImageView>(R.id.icon_second)!!
        secondActionIconView.setOnClickListener { handleSecondActionIconClick(it) }

        attrs?.let {

            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ToolbarWidget,
                0,
                0
            )

            resources?.let {

                // A missing title attribute falls back to the R.string.empty resource.
                this.title = it.getText(
                    typedArray.getResourceId(
                        R.styleable.ToolbarWidget_toolbar_title,
                        R.string.empty
                    )
                )

                // A missing attribute makes getResourceIdOrThrow throw, which gives null and hides
                // the first action view.
                this.iconFirst = try {
                    ResourcesCompat.getDrawable(
                        resources,
                        typedArray.getResourceIdOrThrow(R.styleable.ToolbarWidget_iconFirst),
                        context.theme
                    )?.mutate()
                } catch (e: Exception) {
                    null
                }

                this.iconSecond = try {
                    ResourcesCompat.getDrawable(
                        resources,
                        typedArray.getResourceIdOrThrow(R.styleable.ToolbarWidget_iconSecond),
                        context.theme
                    )?.mutate()
                } catch (e: Exception) {
                    null
                }

                this.color = ContextCompat.getColor(
                    context,
                    typedArray.getResourceId(
                        R.styleable.ToolbarWidget_toolbar_color,
                        R.color.colorAccent
                    )
                )

                // A missing attribute yields id 0, for which getColor throws, so the value becomes
                // null and the icons keep their own colors.
                this.colorActionIcons = try {
                    ContextCompat.getColor(
                        context,
                        typedArray.getResourceId(
                            R.styleable.ToolbarWidget_colorActionIcons,
                            0
                        )
                    )
                } catch (e: Exception) {
                    null
                }
            }

            // Recycled after all reads; the TypedArray must not be used past this point.
            typedArray.recycle()
        }
    }

    private fun handleNavIconClick(view: View) {
        listener?.onBack()
    }

    private fun handleFirstActionIconClick(view: View) {
        listener?.onShare()
    }

    private fun handleSecondActionIconClick(view: View) {
        listener?.onDelete()
    }
}
