/*
 * Maps a touch to the details of the photo holder under it.
 */
package app.gallery.adapter

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import app.mirror.gallery.PhotoAdapter

/** Finds the gallery photo under a touch, for the selection tracker. */
class PhotoDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {

    override fun getItemDetails(e: MotionEvent): ItemDetails<Long>? {
        // A touch between items returns null, which the selection library treats as no item.
        val view = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
        // Every holder in this RecyclerView must be a PhotoViewHolder, or the cast throws.
        return (recyclerView.getChildViewHolder(view) as PhotoAdapter.PhotoViewHolder).getItemDetails()
    }
}
