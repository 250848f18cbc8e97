package photoeditor.ui

import androidx.compose.runtime.Composable
import app.slider.Slider

private class PhotoEditorSliderPanelPreview(
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
) {
    @Composable
    operator fun invoke() {
        // Unlike PhotoEditorSliderPanel, enabled is true here, and the label shows the value to
        // two decimals.
        Slider(
            value = value,
            onValueChange = onValueChange,
            valueRange = valueRange,
            thumb = { FormattedFloatLabel2(value)() },
            enabled = true,
        )
    }
}
