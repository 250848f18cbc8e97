/*
 * Composable slider built from a fixed value, callbacks and range. Its thumb shows the value to
 * two decimals.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import app.slider.DisplayText
import app.slider.Slider

private class PhotoEditorSliderContent3(
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val onDone: () -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
) {
    @Composable
    operator fun invoke() {
        // onDone is wired as onValueChangeFinished. The thumb formats the stored value rather than
        // the live drag value, so it changes only when a new instance gets a new value. For
        // example, 3.14159 shows as "3.14".
        Slider(
            value = value,
            onValueChange = onValueChange,
            onValueChangeFinished = onDone,
            valueRange = valueRange,
            thumb = { DisplayText(text = String.format("%.2f", value)) },
            enabled = true,
        )
    }
}
