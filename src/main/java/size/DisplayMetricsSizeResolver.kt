/*
 * Resolves a square size whose sides both equal the larger of the display's width and height in
 * pixels, so orientation does not change the result.
 */
package size

import android.content.Context

internal class DisplayMetricsSizeResolver(
    private val context: Context
) : SizeResolver {

    override suspend fun size(): Size2 {
        val displayMetrics = context.resources.displayMetrics
        // For example, a 1080 by 2400 display yields 2400 by 2400.
        val size = Dimension.Px(maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels))
        return Size2(size, size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DisplayMetricsSizeResolver && context == other.context
    }

    override fun hashCode() = context.hashCode()
}
