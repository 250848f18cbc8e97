/*
 * Holds one prepared state transform and applies it to the view model's state when execute is
 * called. execute suspends, so it must be called from a coroutine.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorViewModel
import state.PhotoEditorAction
import state.PhotoEditorState

/**
 * Replaces the action and sets isLoading to enabled in one state update; copy keeps every other
 * field.
 */
class SetActionTypeCoroutine(
    private val viewModel: PhotoEditorViewModel,
    private val enabled: Boolean,
    private val actionType: PhotoEditorAction
) {
    /**
     * This is built once at construction, so every execute call applies the same action and
     * loading flag.
     */
    private val stateUpdate = SetActionTypeUpdate(actionType, enabled)

    private class SetActionTypeUpdate(
        private val actionType: PhotoEditorAction,
        private val enabled: Boolean
    ) : (PhotoEditorState) -> PhotoEditorState {
        override fun invoke(prev: PhotoEditorState): PhotoEditorState {
            return prev.copy(
                isLoading = enabled,
                action = actionType
            )
        }
    }

    suspend fun execute() {
        viewModel.updateState(stateUpdate)
    }
}
