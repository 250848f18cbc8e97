package photoeditor.ui

import androidx.compose.runtime.Composable
import app.slider.ValueSlider

private class PhotoEditorSliderPanelPreview(
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Unlike PhotoEditorSliderPanel, showValue is true here, and the label shows the value to
        // two decimals.
        ValueSlider(
            value = value,
            onValueChange = onValueChange,
            valueRange = valueRange,
            label = FormattedFloatLabel2(value),
            showValue = true,
        )
    }
}
