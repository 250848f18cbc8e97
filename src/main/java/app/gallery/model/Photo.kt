package app.gallery.model

import app.model.UiItem
import photos.ExternalPhoto

/** A device photo as the gallery grid shows it: its MediaStore id and content uri. */
data class Photo(override val id: Long, val uri: String) : UiItem {
    constructor(photo: ExternalPhoto) : this(photo.id, photo.contentUri.toString())
}
