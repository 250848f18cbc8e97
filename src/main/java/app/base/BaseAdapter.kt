/*
 * A RecyclerView adapter whose list is held by AsyncListDiffer. submitList hands a new list to the
 * differ, which diffs it off the main thread, then updates currentList and notifies this adapter.
 * Each bound holder gets its item by position.
 */
package app.base

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list adapter whose items are diffed by [differ] and bound by a [BaseViewHolder]. */
abstract class BaseAdapter<T, VB : ViewBinding>(diffCallback: BaseDiffCallback) :
    RecyclerView.Adapter<BaseAdapter.BaseViewHolder<T, VB>>() {

    /**
     * The callback compares Any, so the cast to T is unchecked; it must handle every T the list
     * holds.
     */
    @Suppress("UNCHECKED_CAST")
    val differ: AsyncListDiffer<T> = AsyncListDiffer(this, diffCallback as DiffUtil.ItemCallback<T>)

    val currentList: List<T> get() = differ.currentList

    fun getItem(position: Int): T = differ.currentList[position]

    fun submitList(list: List<T>?) = differ.submitList(list)

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: BaseViewHolder<T, VB>, position: Int) {
        // Reads from the differ's current list, so the positions match what was last notified.
        holder.bind(getItem(position))
    }

    abstract class BaseViewHolder<T, VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(item: T)
    }
}
