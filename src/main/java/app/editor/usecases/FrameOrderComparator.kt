/*
 * Orders frames by ascending sortOrder, so lower values come first.
 */
package app.editor.usecases

import models.Frame

class FrameOrderComparator : Comparator<Frame> {

    override fun compare(first: Frame, second: Frame): Int = first.sortOrder.compareTo(second.sortOrder)
}
