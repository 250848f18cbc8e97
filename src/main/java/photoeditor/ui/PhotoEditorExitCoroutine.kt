package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorViewModel
import state.PhotoEditorState

internal class PhotoEditorExitCoroutine(private val viewModel: PhotoEditorViewModel) {

    suspend operator fun invoke() {
        viewModel.updateState(PhotoEditorExitStateReducer)
    }

    /**
     * Reducer for exit: it sets action to null and leaves every other state field unchanged.
     */
    private object PhotoEditorExitStateReducer : (PhotoEditorState) -> PhotoEditorState {
        override fun invoke(state: PhotoEditorState): PhotoEditorState = state.copy(action = null)
    }
}
