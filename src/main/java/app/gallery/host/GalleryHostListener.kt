package app.gallery.host

/** Host of the mirror-photo gallery: told when the list is empty and how many photos are selected. */
interface GalleryHostListener {
    fun setEmpty(isEmpty: Boolean)

    fun updateSelectionCount(selectedCount: Int, allCount: Int)
}
