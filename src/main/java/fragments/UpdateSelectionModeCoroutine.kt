/*
 * Sets selection mode in the gallery pager view model's state; when the mode is switched off, a
 * second state update also resets the selected photo count to zero.
 */
package fragments

import com.weldevo.bestmirror.features.gallery.pager.presentation.GalleryPagerViewModel

class UpdateSelectionModeCoroutine (
    private val viewModel: GalleryPagerViewModel,
    private val isSelectionModeActive: Boolean

) {
    fun execute() {
        viewModel.updateState { state ->
            state.copy(isSelectionMode = isSelectionModeActive)
        }

        if (!isSelectionModeActive) {
            // clear counter when selection mode disabled
            viewModel.updateState { state -> state.copy(selectedPhotosCount = 0) }
        }
    }
}
