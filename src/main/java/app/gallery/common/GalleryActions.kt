package app.gallery.common

/** What the gallery pager asks of the device-photo gallery for its selection. */
interface GalleryActions {
    fun validateSingleSelection()

    fun onDeleteClicked()

    fun onSelectAllChanged(checked: Boolean)

    fun onShareClicked()

    fun toggleSelectAll()
}
