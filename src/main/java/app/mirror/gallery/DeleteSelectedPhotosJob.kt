/*
 * Deletes the tracked selection in one of two ways: a permanent delete delegated to the view
 * model, or removal from the displayed state only.
 */
package app.mirror.gallery

import app.gallery.PhotoItem
import com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel

class DeleteSelectedPhotosJob(
    private val viewModel: MirrorGalleryViewModel,
    private val selection: Selection,
    private val permanent: Boolean,
) {

    suspend fun run() = when {
        permanent -> {
            viewModel.permanentDeleteSelectedPhotos()
        }

        else -> {
            // Snapshot of the photo list taken before the selected items are dropped from state.
            viewModel.photosBeforeDelete = viewModel.currentState().photos

            val selectedPhotos = viewModel.state.value.photos.filter(::isSelected)
            val removeSelectionReducer = RemoveSelectionReducer(selectedPhotos)

            viewModel.updateState(removeSelectionReducer)
        }
    }

    /**
     * Ids become Long to match the tracker's keys.
     */
    private fun isSelected(photo: PhotoItem): Boolean = selection.contains(photo.id.toLong())
}
