package app.gallery.model

import photos.ExternalPhoto
import ui.UiItem

/** A device photo as the gallery grid shows it: its MediaStore id and content uri. */
data class Photo(override val id: Int, val uri: String) : UiItem {
    constructor(photo: ExternalPhoto) : this(photo.id.toInt(), photo.contentUri.toString())
}
