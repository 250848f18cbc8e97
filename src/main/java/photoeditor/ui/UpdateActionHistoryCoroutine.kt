package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorViewModel
import photoeditor2.HistoryEntry
import state.PhotoEditorState

/**
 * Sets history to the given entry, replacing any previous entry rather than appending. copy
 * keeps every other field.
 */
class UpdateActionHistoryCoroutine(
    private val viewModel: PhotoEditorViewModel,
    private val historyEntry: HistoryEntry
) {
    /**
     * Built once, so repeated execute calls write the same entry.
     */
    private val stateUpdate = HistoryStateUpdate(historyEntry)

    private class HistoryStateUpdate(private val historyEntry: HistoryEntry) : (PhotoEditorState) -> PhotoEditorState {
        override fun invoke(prev: PhotoEditorState): PhotoEditorState {
            return prev.copy(history = historyEntry)
        }
    }

    suspend fun execute() {
        viewModel.updateState(stateUpdate)
    }
}
