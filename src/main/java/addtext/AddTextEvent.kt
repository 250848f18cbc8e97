/*
 * The add-text screen's one event: picking a new text color.
 */
package addtext

import picker.PickerColor
import ui.UiEvent

sealed class AddTextEvent : UiEvent {
    data class ChangeTextColor(val textColor: PickerColor) : AddTextEvent()
}
