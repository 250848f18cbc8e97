/*
 * Whenever the selection changes, sends the fragment's listener the number of selected items and
 * the adapter's total item count; nothing is sent while the listener is null.
 */
package app.gallery.external

import androidx.recyclerview.selection.SelectionTracker

class SelectionChangeObserver(private val fragment: ExternalGalleryFragment) : SelectionTracker.SelectionObserver<Long>() {
    override fun onSelectionChanged() {
        val size = fragment.selectionTracker.selection.size()
        fragment.listener?.onSelectionChanged(
            size,
            fragment.adapter.itemCount,
        )
    }
}
