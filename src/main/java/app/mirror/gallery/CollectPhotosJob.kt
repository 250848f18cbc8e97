/*
 * Subscribes to a photos flow, skipping repeated equal lists, and hands each new list to
 * PhotosCollector to replace the gallery state.
 */
package app.mirror.gallery

import com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import models.Photo

class CollectPhotosJob(
    private val viewModel: MirrorGalleryViewModel,
    private val photosFlow: Flow<List<Photo>>,
) {

    suspend fun run() {
        photosFlow.distinctUntilChanged().collect(PhotosCollector(viewModel))
    }
}
