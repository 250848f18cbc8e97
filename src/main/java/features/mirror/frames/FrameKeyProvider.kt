/*
 * Maps a touch event to the frame under it for the selection library: a hit view yields a
 * FrameItemKey built from its holder's adapter and position, and a miss yields one shared
 * sentinel.
 */
package features.mirror.frames

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class FrameKeyProvider(
    private val recyclerView: RecyclerView
    ): ItemDetailsLookup<Long>() {

    /**
     * Sentinel whose key, Long.MAX_VALUE, FrameSelectionPredicate refuses, so touches on empty
     * space never change the selection.
     */
    class NoFrameKey : ItemDetailsLookup.ItemDetails<Long>() {
        companion object {
            val noSelection = NoFrameKey()
        }
        override fun getPosition() = Int.MAX_VALUE
        override fun getSelectionKey(): Long = Long.MAX_VALUE
    }

    override fun getItemDetails(event: MotionEvent): ItemDetails<Long> {
        val view = recyclerView.findChildViewUnder(event.x, event.y)

        // Every child view's holder is cast to FramesViewHolder, so this lookup fits only a
        // RecyclerView filled by FramesAdapter.
        if(view!=null) {
            (recyclerView.getChildViewHolder(view) as FramesAdapter.FramesViewHolder).let { holder ->
                return FrameItemKey(
                    holder.bindingAdapter as FramesAdapter,
                    holder.bindingAdapterPosition
                )
            }
        }

        return NoFrameKey.noSelection
    }


}
