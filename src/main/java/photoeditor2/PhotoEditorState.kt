/*
 * Immutable editor UI state whose defaults mean not loading, an empty image path, no action, and a
 * history entry built from two false arguments.
 */
package photoeditor2

import state.UiState

data class PhotoEditorState(
    val isLoading: Boolean = false,
    val path: String = "", // path to image for editing
    val isExternalPhoto: Boolean = false,
    val actionType: EditAction? = null,
    val actionHistory: HistoryEntry = HistoryEntry(false, false),
) : UiState
