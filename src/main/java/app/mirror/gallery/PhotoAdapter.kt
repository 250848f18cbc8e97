/*
 * Shows gallery items as fixed-size square cells and reflects the selection tracker set from
 * outside in them. Each bind asks the tracker whether the item's id, as a Long, is selected, and
 * each holder's getItemDetails hands the tracker that same key with its position. Selection mode
 * is kept here, and switching it rebinds all rows.
 */
package app.mirror.gallery

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import app.base.BaseAdapter
import app.binding.ImageBinding
import app.gallery.PhotoItem
import app.gallery.model.Photo
import app.ui.diff.ItemDiffCallback
import com.bumptech.glide.Glide
import com.weldevo.bestmirror.R
import java.io.File
import ui.UiItem

/**
 * Grid of gallery photos, each [itemSize] px square. A tap outside selection mode goes to
 * [onPhotoClick]; selected items are drawn dimmed.
 */
class PhotoAdapter(private val itemSize: Int) : BaseAdapter<UiItem, ImageBinding>(ItemDiffCallback<UiItem>()) {

    var selectionTracker: SelectionTracker<Long>? = null

    var onPhotoClick: ((UiItem) -> Unit)? = null

    private var selectionMode = false

    fun setListener(listener: (UiItem) -> Unit) {
        onPhotoClick = listener
    }

    fun getSelectionMode(): Boolean = selectionMode

    fun setSelectionMode(isOn: Boolean) {
        if (selectionMode != isOn) {
            selectionMode = isOn
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.image, parent, false)
        // The inflated params are overwritten so every cell is itemSize by itemSize, whatever size
        // the layout declares.
        view.layoutParams = view.layoutParams.apply {
            width = itemSize
            height = itemSize
        }
        return PhotoViewHolder(ImageBinding(view as FrameLayout, view.findViewById<ImageView>(R.id.image_view)))
    }

    inner class PhotoViewHolder(binding: ImageBinding) : BaseViewHolder<UiItem, ImageBinding>(binding) {

        override fun bind(item: UiItem) {
            // A PhotoItem loads from its file path and a Photo from its parsed uri string; any
            // other item goes to Glide as is.
            val source: Any = when (item) {
                is PhotoItem -> File(item.photo.path)
                is Photo -> Uri.parse(item.uri)
                else -> item
            }
            Glide.with(binding.imageView).load(source).into(binding.imageView)
            // With no tracker set, nothing counts as selected.
            val isSelected = selectionTracker?.isSelected(item.id.toLong()) == true
            binding.root.isActivated = isSelected
            binding.imageView.alpha = if (isSelected) 0.5f else 1f
            // selectionMode is read at tap time, not bind time, so taps in selection mode are
            // ignored here.
            binding.root.setOnClickListener {
                if (!selectionMode) {
                    onPhotoClick?.invoke(item)
                }
            }
        }

        fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> =
            object : ItemDetailsLookup.ItemDetails<Long>() {
                override fun getPosition(): Int = bindingAdapterPosition

                // getOrNull gives a null key when the position is outside the list, for example
                // NO_POSITION (-1) while the holder is unbound.
                override fun getSelectionKey(): Long? = currentList.getOrNull(bindingAdapterPosition)?.id?.toLong()
            }
    }
}
