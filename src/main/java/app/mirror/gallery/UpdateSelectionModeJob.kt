/*
 * Sets the gallery state's selection-mode flag to the value fixed at construction and leaves other
 * fields unchanged.
 */
package app.mirror.gallery

import com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel

class UpdateSelectionModeJob(
    private val viewModel: MirrorGalleryViewModel,
    private val selectionMode: Boolean
) {
    operator fun invoke() {
        viewModel.updateState { state ->
            state.copy(isSelectionMode = selectionMode)
        }
    }
}
