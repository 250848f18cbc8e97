package app.gallery.host

/** What the gallery pager asks of the mirror-photo gallery for its selection. */
interface GallerySelectionActions {
    fun validateSelection()

    fun toggleSelectAll()

    fun onSelectionModeChanged(isOn: Boolean)

    fun deleteSelected()

    fun shareSelected()
}
