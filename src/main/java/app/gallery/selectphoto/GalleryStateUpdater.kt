/*
 * Sets which gallery the select-photo state marks as shown. Unlike the toggle in
 * GalleryChangeHandler, it writes a fixed value, so PhotosLoader and ExternalPhotosLoader can
 * force false or true after loading, whatever the state was before.
 */
package app.gallery.selectphoto

import com.weldevo.bestmirror.features.revision.common.selectphoto.presentation.SelectPhotoViewModel

import kotlinx.coroutines.CoroutineScope

import photoselect.SelectPhotoState

internal class GalleryStateUpdater(
    private val viewModel: SelectPhotoViewModel,
    private val isExternal: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.updateState(GalleryStateReducer(isExternal))
    }

    private class GalleryStateReducer(
        private val isExternal: Boolean
    ) : (SelectPhotoState) -> SelectPhotoState {

        override fun invoke(state: SelectPhotoState): SelectPhotoState {
            return state.copy(
                isExternalGallery = isExternal
            )
        }
    }
}
