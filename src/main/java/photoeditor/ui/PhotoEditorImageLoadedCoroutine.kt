package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorViewModel
import state.PhotoEditorState

internal class PhotoEditorImageLoadedCoroutine(private val viewModel: PhotoEditorViewModel) {

    suspend operator fun invoke() {
        viewModel.updateState(PhotoEditorImageLoadedReducer)
    }

    /**
     * Only isLoading is cleared; the action and every other state field are copied unchanged.
     */
    private object PhotoEditorImageLoadedReducer : (PhotoEditorState) -> PhotoEditorState {
        override fun invoke(state: PhotoEditorState): PhotoEditorState =
            state.copy(isLoading = false)
    }
}
