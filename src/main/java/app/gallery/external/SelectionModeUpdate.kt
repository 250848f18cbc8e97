/*
 * Sets the external gallery's selection-mode flag by passing a reducer to the view model's
 * updateState. The reducer copies the current state and changes only isSelectionMode, so every
 * other field stays as it was.
 */
package app.gallery.external

import app.gallery.external2.ExternalGalleryState

import com.weldevo.bestmirror.features.gallery.external.presentation.ExternalGalleryViewModel

import kotlinx.coroutines.CoroutineScope

class SelectionModeUpdate(private val viewModel: ExternalGalleryViewModel,
    private val isSelectionMode: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.updateState(SelectionModeReducer(isSelectionMode))
    }

    private class SelectionModeReducer(private val isSelectionMode: Boolean) : (ExternalGalleryState) -> ExternalGalleryState {

        override fun invoke(state: ExternalGalleryState): ExternalGalleryState {
            return state.copy(
                isSelectionMode = isSelectionMode
            )
        }
    }
}
