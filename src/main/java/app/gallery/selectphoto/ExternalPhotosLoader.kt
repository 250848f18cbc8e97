/*
 * Turns the first list emitted by an external-photo flow into Photo items and hands them to the
 * select-photo view model.
 */
package app.gallery.selectphoto

import app.viewmodel.launchIO

import com.weldevo.bestmirror.features.revision.common.selectphoto.presentation.SelectPhotoViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

import app.gallery.model.Photo

import photos.ExternalPhoto

internal class ExternalPhotosLoader(
    private val viewModel: SelectPhotoViewModel,
    private val photosFlow: Flow<List<ExternalPhoto>>
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val photos = photosFlow.first().map { externalPhoto -> Photo(externalPhoto) }
        launchIO(viewModel, PhotosUpdate(viewModel, photos))
        launchIO(viewModel, GalleryStateUpdater(viewModel, true))
        // PhotoSelector and SelectPhotoListReducer read filteredPhotos whenever the external
        // gallery is the one shown.
        viewModel.filteredPhotos = photos
    }
}
