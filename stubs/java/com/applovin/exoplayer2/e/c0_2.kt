// Stand-in for the shrunk helper com.applovin.exoplayer2.e.c0_2 (a minified name with no public
// class): a(resolver) reads the size of a ViewSizeResolver's view from its layout params or its
// laid-out size, less padding when asked, and gives null while neither is known yet.
package com.applovin.exoplayer2.e

import android.view.ViewGroup
import size.Dimension
import size.Size2
import size.ViewSizeResolver

object c0_2 {

    fun a(resolver: ViewSizeResolver<*>): Size2? {
        val view = resolver.view
        val width = dimension(
            view.layoutParams?.width ?: -1,
            view.width,
            if (resolver.subtractPadding) view.paddingLeft + view.paddingRight else 0,
        ) ?: return null
        val height = dimension(
            view.layoutParams?.height ?: -1,
            view.height,
            if (resolver.subtractPadding) view.paddingTop + view.paddingBottom else 0,
        ) ?: return null
        return Size2(width, height)
    }

    private fun dimension(paramSize: Int, viewSize: Int, paddingSize: Int): Dimension? {
        if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) return Dimension.Undefined
        val insetParamSize = paramSize - paddingSize
        if (insetParamSize > 0) return Dimension.Px(insetParamSize)
        val insetViewSize = viewSize - paddingSize
        if (insetViewSize > 0) return Dimension.Px(insetViewSize)
        return null
    }
}
