package app.editor.usecases

import androidx.compose.animation.core.l_2
import models.Frame

class FrameOrderComparator : Comparator<Frame> {

    /**
     * Compares sortOrder only; sortedWith is stable, so equal values keep upstream order.
     */
    override fun compare(first: Frame, second: Frame): Int = l_2.j(first.sortOrder, second.sortOrder)
}
