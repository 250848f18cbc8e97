/*
 * Reducer that replaces the whole photo list, wrapping each Photo in a PhotoItem in the same
 * order.
 */
package app.mirror.gallery

import app.gallery.MirrorGalleryState
import app.gallery.PhotoItem
import models.Photo

internal class ReplaceSelectionReducer(
    private val photoIds: List<Photo>,
) : Reducer<MirrorGalleryState> {

    override fun invoke(state: MirrorGalleryState): MirrorGalleryState {
        val newPhotos = photoIds.map { PhotoItem(it) }

        return state.copy(
            photos = newPhotos,
        )
    }
}
