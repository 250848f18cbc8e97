/*
 * Describes one frame row for the selection library, keyed by the frame id at its position, or
 * null when that position is outside the current list.
 */
package features.mirror.frames

import androidx.recyclerview.selection.ItemDetailsLookup

class FrameItemKey(val adapter: FramesAdapter, private val position: Int) : ItemDetailsLookup.ItemDetails<Long>() {
    override fun getPosition() = position
    override fun getSelectionKey() = adapter.currentList.getOrNull(position)?.frameId?.toLong()
}
