package photoeditor.ui

import androidx.compose.runtime.Composable
import app.slider.Slider

private class PhotoEditorSliderPanel(
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
) {
    @Composable
    operator fun invoke() {
        // No onValueChangeFinished or enabled is passed here, so Slider's own defaults apply to both.
        Slider(
            value = value,
            onValueChange = onValueChange,
            valueRange = valueRange,
            thumb = { FormattedFloatText2(value)() },
        )
    }
}
