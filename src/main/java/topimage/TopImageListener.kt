package topimage

import android.graphics.drawable.Drawable

/** The feed screen as its pages and toolbar reach it. */
interface TopImageListener {
    /** Shows [drawable], the top photo of the current page, behind the toolbar. */
    fun setTopImage(drawable: Drawable, cacheKey: String)

    /** The toolbar's switch changed to [value]. */
    fun onToggle(value: Boolean)
}
