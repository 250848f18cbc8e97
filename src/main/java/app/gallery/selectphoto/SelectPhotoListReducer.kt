/*
 * Replaces the state's photo list with the cached list for whichever gallery the state marks as
 * shown: filteredPhotos or photos.
 */
package app.gallery.selectphoto

import com.weldevo.bestmirror.features.revision.common.selectphoto.presentation.SelectPhotoViewModel

import photoselect.SelectPhotoState

internal class SelectPhotoListReducer(private val viewModel: SelectPhotoViewModel) : (SelectPhotoState) -> SelectPhotoState {

    override fun invoke(state: SelectPhotoState): SelectPhotoState {
        return state.copy(
            photos = if (state.isExternalGallery) viewModel.filteredPhotos else viewModel.photos
        )
    }
}
