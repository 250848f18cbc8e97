/*
 * Reducer that drops the given items from the state's photo list, matched by equals, and leaves
 * the rest of the state as it was.
 */
package app.mirror.gallery

import app.gallery.MirrorGalleryState
import app.gallery.PhotoItem

internal class RemoveSelectionReducer(
    private val selectedItems: List<PhotoItem>,
) : Reducer<MirrorGalleryState> {

    override fun invoke(state: MirrorGalleryState): MirrorGalleryState {
        val newItems = ArrayList(state.photos)

        newItems.removeAll(selectedItems)

        return state.copy(
            photos = newItems,
        )
    }
}
