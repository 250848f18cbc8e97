/*
 * Writes the given picked color into the view model state as textColor. copy leaves the other
 * state fields unchanged.
 */
package photoeditor.text

import com.weldevo.bestmirror.features.photoeditor.dialog.text.presentation.AddTextViewModel
import picker.PickerColor

class TextColorChangedJob(
    private val model: AddTextViewModel,
    private val textColor: PickerColor,
) {
    operator fun invoke() {
        model.updateState { state ->
            state.copy(textColor = textColor)
        }
    }
}
