/*
 * Lists what the editor screen reports to its view model: tool choices, undo and redo history,
 * loading and saving progress, and cancel or back presses.
 */
package state

import photoeditor2.HistoryEntry

sealed class PhotoEditorEvent : app.state.UiEvent {
    data class SelectAction(val action: PhotoEditorAction, val isNew: Boolean) : PhotoEditorEvent()
    /**
     * Holds a tool that has been chosen but not yet applied.
     */
    data class SetPendingAction(val action: PhotoEditorAction) : PhotoEditorEvent()
    /**
     * Carries whether undo and redo are now possible.
     */
    data class HistoryChanged(val history: HistoryEntry) : PhotoEditorEvent()
    data class LoadingChanged(val isLoading: Boolean) : PhotoEditorEvent()
    data class PhotoSaved(val path: String) : PhotoEditorEvent()
    object SavingStarted : PhotoEditorEvent()
    object LoadCompleted : PhotoEditorEvent()
    object ActionCancelled : PhotoEditorEvent()
    object BackPressed : PhotoEditorEvent()
    object Undo : PhotoEditorEvent()
    object Redo : PhotoEditorEvent()
}
