/*
 * Immutable screen state holding the frames to list and the selected frame's id.
 */
package app.editor.frame

import ui.UiState

data class AddFrameState(
    val frames: List<EditorFrameDisplayable> = emptyList(),
    val selectedFrameId: Int = 0,
) : UiState
