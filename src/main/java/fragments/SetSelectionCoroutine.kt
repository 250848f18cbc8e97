/*
 * Pushes new selection counts into the gallery pager view model's state, and turns selection mode
 * on when photos become selected while it is off and nothing was counted.
 */
package fragments

import com.weldevo.bestmirror.features.gallery.pager.presentation.GalleryPagerViewModel

class SetSelectionCoroutine(
    private val viewModel: GalleryPagerViewModel,
    private val selectedPhotosNumber: Int,
    private val allPhotosNumber: Int
) {
    fun execute() {
        val isSelectionMode = viewModel.currentState().isSelectionMode
        val currentSelectedPhotosNumber = viewModel.currentState().selectedPhotosCount

        if (!isSelectionMode) {
            // Example: with the mode off, a stored count of 0 and a new count of 3 turns the mode
            // on, but a stored count of 2 leaves it off.
            if (currentSelectedPhotosNumber == 0 && selectedPhotosNumber > 0) {
                viewModel.updateState { state ->
                    state.copy(isSelectionMode = true)
                }
            }
        }

        viewModel.updateState { state ->
            state.copy(
                selectedPhotosCount = selectedPhotosNumber,
                allPhotosCount = allPhotosNumber
            )
        }
    }
}
