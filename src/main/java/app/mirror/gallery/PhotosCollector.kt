/*
 * Turns each photo list the flow emits into a ReplaceSelectionReducer and applies it to the view
 * model's state.
 */
package app.mirror.gallery

import com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel
import kotlinx.coroutines.flow.FlowCollector
import models.Photo

class PhotosCollector(
    private val viewModel: MirrorGalleryViewModel
) : FlowCollector<List<Photo>> {

    override suspend fun emit(value: List<Photo>) {
        val replaceSelectionReducer = ReplaceSelectionReducer(value)

        viewModel.updateState(replaceSelectionReducer)
    }
}
