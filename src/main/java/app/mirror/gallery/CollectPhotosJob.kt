package app.mirror.gallery

import androidx.compose.ui.input.pointer.t_2
import com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel
import kotlinx.coroutines.flow.Flow
import models.Photo

class CollectPhotosJob(
    private val viewModel: MirrorGalleryViewModel,
    private val photosFlow: Flow<List<Photo>>,
) {

    /**
     * Suspends while collecting; each emission replaces the gallery's photo list.
     */
    suspend fun run() {
        t_2.u(photosFlow).collect(PhotosCollector(viewModel))
    }
}
