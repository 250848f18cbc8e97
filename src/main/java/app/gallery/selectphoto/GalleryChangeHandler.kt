/*
 * Toggles the select-photo screen between its two galleries. The toggle is always applied. Once
 * isSelectionMode is set, the list is just swapped from the view model's cached lists. The first
 * toggle sets the flag and starts a load, and the collectors turn the result into state.
 */
package app.gallery.selectphoto

import androidx.lifecycle.viewModelScope

import com.weldevo.bestmirror.features.revision.common.selectphoto.presentation.SelectPhotoViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import photoselect.SelectPhotoState

internal class GalleryChangeHandler(private val viewModel: SelectPhotoViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.updateState(GalleryToggleReducer)

        if (viewModel.isSelectionMode) {
            viewModel.updateState(SelectPhotoListReducer(viewModel))
        } else {
            // The first switch loads the gallery that has not been loaded yet
            viewModel.isSelectionMode = true

            // isLoading picks the source: the mirror's own photos, or the interactor for external
            // photos.
            if (viewModel.isLoading) {
                // runCatching turns a thrown failure of mirrorPhotosUseCase into a failed Result,
                // which PhotosCollector answers by clearing isSelectionMode.
                viewModel.viewModelScope.launch { PhotosCollector(viewModel)(runCatching { viewModel.mirrorPhotosUseCase(Unit) }) }
            } else {
                viewModel.interactor.execute(Unit, viewModel.viewModelScope, ExternalPhotosCollector(viewModel))
            }
        }
    }

    private object GalleryToggleReducer : (SelectPhotoState) -> SelectPhotoState {
        override fun invoke(state: SelectPhotoState): SelectPhotoState {
            return state.copy(isExternalGallery = !state.isExternalGallery)
        }
    }
}
