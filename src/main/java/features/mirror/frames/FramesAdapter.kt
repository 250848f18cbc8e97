/*
 * Shows frame thumbnails in a list whose selection, held by an external SelectionTracker, marks
 * one frame with an icon and a red stroke. Both bind paths read the tracker and go through
 * bindSelection, which draws the thumbnail and then the selection state; with no tracker set, rows
 * are not bound at all. selectNextFrame and selectPreviousFrame move the selection by position in
 * currentList and wrap at each end. Row width comes from the constructor and row height is one and
 * a half times that width.
 */
package features.mirror.frames

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.selection.SelectionTracker
import app.base.BaseAdapter
import app.mirror.state.FrameDisplayable
import premium.AppPreferences
import app.ui.diff.ItemDiffCallback
import com.bumptech.glide.Glide
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.databinding.ItemFrameBinding

class FramesAdapter(
    private val frameWidth: Int
) : BaseAdapter<FrameDisplayable, ItemFrameBinding>(
    ItemDiffCallback<FrameDisplayable>()
) {
    /**
     * Set from outside after construction; every bind and every selection move does nothing while
     * it is null.
     */
    var selectionTracker : SelectionTracker<Long>? = null

    /**
     * Stable ids are frame ids, the same Long values FrameItemKey hands to the tracker as keys.
     */
    override fun getItemId(position: Int): Long {
        return currentList[position].frameId.toLong()
    }

    /**
     * Each frame id is its own view type, so a holder is only reused for the same frame.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].frameId
    }

    /**
     * Payloads are ignored: a partial rebind redraws the whole row just like a full bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<FrameDisplayable, ItemFrameBinding>, position: Int, payloads: MutableList<Any>) {
        getItem(position).let { item ->
            selectionTracker?.let {
                (holder as FramesViewHolder).bindSelection(item, it.isSelected(item.frameId.toLong()))
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<FrameDisplayable, ItemFrameBinding>, position: Int) {
         getItem(position).let { item ->
             selectionTracker?.let {
                 (holder as FramesViewHolder).bindSelection(item, it.isSelected(item.frameId.toLong()))
             }
        }
    }

    // Selects the frame after the current one, wrapping around to the first frame.
    fun selectNextFrame(){
        selectionTracker?.apply {
            selection?.let{ selectedIds ->
                val currentId=selectedIds.firstOrNull()

                currentId?.let { id->
                    val frames = currentList
                    // Starts just after the selected frame: with ids [0, 3, 7] and 3 selected, the
                    // iterator starts at index 2 and yields 7. If the id is gone, indexOfFirst
                    // gives -1 and the iterator starts at 0.
                    val nextFrame = frames.listIterator(frames.indexOfFirst { it.frameId.toLong() == id }+1)

                    // Past the last frame there is no next, so it wraps: with 7 selected above,
                    // index 3 is empty and frame 0 is chosen.
                    if(!selectNext(nextFrame)){
                        selectNext(frames.listIterator(0))
                    }
                }

            }
        }
    }

    // Selects the frame before the current one, wrapping around to the last frame.
    fun selectPreviousFrame(){
        selectionTracker?.apply {
            selection?.let{ selectedIds ->
                val currentId=selectedIds.firstOrNull()

                currentId?.let { id->
                    val frames = currentList

                    // Starts at the selected index so previous() yields the frame before it; a
                    // missing id is clamped from -1 to 0, which then wraps to the last frame.
                    val previousFrame = frames.listIterator(frames.indexOfFirst { it.frameId.toLong() == id }.coerceAtLeast(0))

                    // At the first frame it wraps: an iterator placed at size yields the last
                    // frame.
                    if(!selectPrevious(previousFrame)){
                        selectPrevious(frames.listIterator(frames.size))
                    }
                }

            }
        }
    }

    /**
     * Returns false only when the iterator is exhausted, which tells the caller to wrap around.
     */
    private fun selectNext(frames:ListIterator<FrameDisplayable>):Boolean{
        if(frames.hasNext()) {
            frames.next().let{next->
                selectionTracker?.select(next.frameId.toLong())
                return true
            }
        }

        return false
    }


    private fun selectPrevious(frames:ListIterator<FrameDisplayable>):Boolean{
        if(frames.hasPrevious()) {
            frames.previous().let{next->
                selectionTracker?.select(next.frameId.toLong())
                return true
            }
        }

        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FramesViewHolder {
        val binding = ItemFrameBinding.inflate(parent.inflaterFrom(), parent, false)
        val lps = binding.root.layoutParams
        lps.width = frameWidth
        // Rows keep a 2:3 shape: a frameWidth of 200 px gives a height of 300 px.
        lps.height = (1.5f * frameWidth).toInt()
        binding.root.layoutParams = lps
        return FramesViewHolder(binding)
    }

    inner class FramesViewHolder(
        binding: ItemFrameBinding
    ) : BaseViewHolder<FrameDisplayable, ItemFrameBinding>(binding) {
        override fun bind(item: FrameDisplayable) {
            itemView.context?.let { context ->
                if(item.frameId==0){
                    Glide.with(context).load(R.drawable.frame_border).into(binding.frame)
                } else {
                    Glide.with(context).load(item.thumbnailPath).into(binding.frame)
                }
            }

            // The premium badge shows only for a frame that is not bought and whose unlock date
            // has not passed, and only when the user is not premium.
            binding.premiumIcon.isVisible = (!item.isBought && !item.unlockDate.isTimePast())
                    && !AppPreferences.getInstance().isPremium()
        }

        fun bindSelection(item: FrameDisplayable, selected: Boolean) {
            // bind runs first, so the thumbnail and badge are also refreshed on every selection
            // change.
            bind(item)
            binding.markIcon.isVisible = selected
            binding.root.setStrokeColor(
                 ContextCompat.getColor(itemView.context, if (selected) R.color.primary_red else R.color.transparent)
            )
        }
    }
}
