package app.gallery.common

/** Host of the device-photo gallery: told when the list is empty and how many photos are selected. */
interface EmptyStateListener {
    fun setEmptyState(isEmpty: Boolean)

    fun onSelectionChanged(selectedCount: Int, allCount: Int)
}
