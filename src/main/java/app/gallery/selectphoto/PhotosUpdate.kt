/*
 * A suspend function object that writes a loaded photo list into SelectPhotoViewModel's state.
 */
package app.gallery.selectphoto

import app.gallery.model.Photo

import com.weldevo.bestmirror.features.revision.common.selectphoto.presentation.SelectPhotoViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Shows the loaded list; the loaders set isExternalGallery separately.
 */
internal class PhotosUpdate(
    private val viewModel: SelectPhotoViewModel,
    private val photos: List<Photo>
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // copy replaces only photos and keeps every other state field.
        viewModel.updateState { state -> state.copy(photos = photos) }
    }
}
