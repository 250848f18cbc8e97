/*
 * Puts the view model's photos list back into its UI state and keeps every other state field.
 */
package app.mirror.gallery

import com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel

class UndoDeletePhotosJob(
    private val viewModel: MirrorGalleryViewModel
) {
    operator fun invoke() {
        viewModel.updateState { state ->
            state.copy(photos = viewModel.photos)
        }
    }
}
