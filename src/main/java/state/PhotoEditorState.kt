package state

import photoeditor2.HistoryEntry

/**
 * photoPath is the photo currently shown: the one the editor was opened with, or the last save.
 */
data class PhotoEditorState(
    val photoPath: String,
    val isContentUri: Boolean,
    val isLoading: Boolean = false,
    val action: PhotoEditorAction? = null,
    val pendingAction: PhotoEditorAction? = null,
    val history: HistoryEntry = HistoryEntry(canUndo = false, canRedo = false),
) : app.state.UiState
