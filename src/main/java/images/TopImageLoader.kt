package images

import android.graphics.drawable.Drawable

/** A screen that shows a page's top photo, blurred, behind its toolbar. */
interface TopImageLoader {
    fun loadTopImage(drawable: Drawable, cacheKey: String)
}
