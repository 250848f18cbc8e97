/*
 * Handles a pick of a photo by its uri string. The pick is first stored on the view model, then
 * either the external gallery is loaded or the selection is applied to the list already held.
 * Loading goes through ExternalPhotosCollector and ExternalPhotosLoader, which fill the list but
 * do not apply this pick.
 */
package app.gallery.selectphoto

import androidx.lifecycle.viewModelScope

import com.weldevo.bestmirror.features.revision.common.selectphoto.presentation.SelectPhotoViewModel

import kotlinx.coroutines.CoroutineScope

import app.gallery.model.Photo

import photoselect.SelectPhotoState

class PhotoSelector(private val viewModel: SelectPhotoViewModel, private val photoId: String,
    private val isExternal: Boolean, private val scrollToSelected: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.query = photoId
        // GalleryChangeHandler checks isLoading to choose between mirror photos and the
        // interactor, and SelectedPhotoChange turns isRefreshing into isContinueButtonVisible.
        viewModel.isLoading = isExternal
        viewModel.isRefreshing = scrollToSelected

        // External photos have not been loaded yet, so load them first
        val needRefresh = !viewModel.isSelectionMode && isExternal
        if (needRefresh) {
            viewModel.isSelectionMode = true
            viewModel.interactor.execute(Unit, viewModel.viewModelScope, ExternalPhotosCollector(viewModel))
        } else {
            val photos = if (isExternal) viewModel.filteredPhotos else viewModel.photos
            // The result is the photo's id, not its list position. For example, a photo with a
            // matching uri and id 3 gives 3, while no match gives -1, which also turns scrolling
            // off below.
            val index = photos.find { it.uri == photoId }?.id ?: -1
            val scrollToSelectedEnabled = scrollToSelected && index != -1

            viewModel.updateState(
                PhotoSelectionReducer(
                    isExternal,
                    index,
                    scrollToSelected,
                    scrollToSelectedEnabled,
                    photos
                )
            )
        }
    }

    private class PhotoSelectionReducer(
        private val isExternal: Boolean,
        private val index: Int,
        private val scrollToSelected: Boolean,
        private val scrollToSelectedEnabled: Boolean,
        private val photos: List<Photo>
    ) : (SelectPhotoState) -> SelectPhotoState {

        override fun invoke(state: SelectPhotoState): SelectPhotoState {
            val updatedIsContinueButtonVisible = scrollToSelected && scrollToSelectedEnabled
            // If the shown gallery differs from the one picked in, a fresh state is built from the
            // passed list instead of a copy.
            return if (state.isExternalGallery == isExternal) {
                state.copy(
                    selectedPhotoId = index,
                    isContinueButtonVisible = updatedIsContinueButtonVisible
                )
            } else {
                SelectPhotoState(isExternal, photos, index, updatedIsContinueButtonVisible)
            }
        }
    }
}
