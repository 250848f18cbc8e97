/*
 * Tracker observer that, on every selection change, reports the selected count and the adapter's
 * item count to the fragment's host.
 */
package app.mirror.gallery

import androidx.recyclerview.selection.SelectionTracker

class SelectionObserver(
    val fragment: MirrorGalleryFragment,
) : SelectionTracker.SelectionObserver<Long>() {
    override fun onSelectionChanged() {
        super.onSelectionChanged()

        fragment.listener?.updateSelectionCount(fragment.selectionTracker.selection.size(), fragment.adapter.itemCount)
    }
}
