package app.gallery

import app.model.UiItem
import models.Photo

/** A photo taken in the mirror, as the gallery grid shows it; its id is the photo's id. */
data class PhotoItem(val photo: Photo) : UiItem {
    override val id: Long
        get() = photo.id.toLong()
}
