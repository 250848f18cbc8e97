package app.gallery

import models.Photo
import ui.UiItem

/** A photo taken in the mirror, as the gallery grid shows it; its id is the photo's id. */
data class PhotoItem(val photo: Photo) : UiItem {
    override val id: Int
        get() = photo.id
}
