/*
 * UI events for the frame screen; the only one carries a selected frame id.
 */
package app.editor.frame

import ui.UiEvent

sealed class FrameEvent : UiEvent {
    data class SelectedFrameChanged(val fameId: Int) : FrameEvent()
}
