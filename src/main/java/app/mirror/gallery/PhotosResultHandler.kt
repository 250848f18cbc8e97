/*
 * Callback for loading photos: on success it collects the returned flow in an IO coroutine
 * launched from the view model, and on failure it does nothing.
 */
package app.mirror.gallery

import app.viewmodel.launchIO
import com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel
import kotlinx.coroutines.flow.Flow
import models.Photo

class PhotosResultHandler(private val viewModel: MirrorGalleryViewModel) :
    (Result<Flow<List<Photo>>>) -> Unit {

    override fun invoke(result: Result<Flow<List<Photo>>>) {
        val resultValue = result.getOrNull()

        resultValue?.let { flow ->
            viewModel.launchIO {
                CollectPhotosJob(viewModel, flow).run()
            }
        }
    }
}
