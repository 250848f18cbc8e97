/*
 * A compound menu row that inflates a layout holding a title, icon, go-to arrow, ad badge and
 * switch into itself. Each part is exposed as a property whose setter updates the matching child
 * view. XML attributes are read once in init and pushed through those same setters, so the child
 * views must be bound before the attributes are applied.
 */
package com.weldevo.bestmirror.widget.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.getResourceIdOrThrow
import com.weldevo.bestmirror.R

class MenuItemWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val iconView: ImageView
    private val goToIconView: ImageView
    private val adIconView: ImageView
    private val switchView: SwitchCompat

    /**
     * The drawable becomes the icon view's background rather than its image; null hides the view
     * entirely.
     */
    var icon: Drawable? = null
        set(value) {
            field = value
            value?.let {
                iconView.background = value
                iconView.visibility = View.VISIBLE
            } ?: run {
                iconView.visibility = View.GONE
            }
        }

    var goToIconVisibility = false
        set(value) {
            field = value
            goToIconView.visibility = if (value) View.VISIBLE else View.GONE
        }

    var adIconVisibility = false
        set(value) {
            field = value
            adIconView.visibility = if (value) View.VISIBLE else View.GONE
        }

    var switchVisibility = false
        set(value) {
            field = value
            switchView.visibility = if (value) View.VISIBLE else View.GONE
        }

    var switchIsChecked = false
        set(value) {
            field = value
            switchView.isChecked = value
        }

    /**
     * Stored as given but shown as a plain String, so spans in a styled CharSequence are dropped.
     */
    var title: CharSequence = ""
        set(value) {
            field = value
            titleView.text = value.toString()
        }

    init {
        val layout = R.layout.item_menu_widget
        // Passing attachToRoot true makes this widget the parent, so the lookups below search its
        // own children; a missing id fails on !!.
        val view = LayoutInflater.from(context).inflate(layout, this, true)
        titleView = view.findViewById<TextView>(R.id.title)!!
        iconView = view.findViewById<ImageView>(R.id.icon)!!
        goToIconView = view.findViewById<ImageView>(R.id.goTo)!!
        adIconView = view.findViewById<ImageView>(R.id.ad)!!
        switchView = view.findViewById<SwitchCompat>(R.id.switchView)!!

        attrs?.let {
            val array = context.obtainStyledAttributes(attrs, R.styleable.MenuItemWidget, 0, 0)
            // The title falls back to R.string.empty when menu_item_title is unset.
            resources?.let { resources ->
                title = resources.getText(
                    array.getResourceId(R.styleable.MenuItemWidget_menu_item_title, R.string.empty)
                )
                // getResourceIdOrThrow throws when the attribute at index 2 is absent; the catch
                // turns that, or a failed load, into null, which hides the icon.
                icon = try {
                    ResourcesCompat.getDrawable(
                        resources,
                        array.getResourceIdOrThrow(2),
                        context.theme
                    )
                } catch (ignore: Exception) {
                    null
                }
                // The remaining flags are read by raw index, and each defaults to false when
                // absent.
                adIconVisibility = array.getBoolean(0, false)
                goToIconVisibility =
                    array.getBoolean(1, false)
                switchVisibility =
                    array.getBoolean(4, false)
                switchIsChecked = array.getBoolean(3, false)
            }
            // The TypedArray must be recycled once the last value has been read.
            array.recycle()
        }
    }
}
