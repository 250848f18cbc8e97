package app.editor.frame

import ui.UiState
import zq.w_2

/**
 * Immutable snapshot; changing the selection means copying with another selectedFrameId.
 */
data class AddFrameState(
    val frames: List<EditorFrameDisplayable> = w_2.c,
    val selectedFrameId: Int = 0,
) : UiState
