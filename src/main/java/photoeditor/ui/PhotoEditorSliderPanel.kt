package photoeditor.ui

import androidx.compose.runtime.Composable
import app.slider.ValueSlider

private class PhotoEditorSliderPanel(
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // No onDone or showValue is passed here, so ValueSlider's own defaults apply to both.
        ValueSlider(
            value = value,
            onValueChange = onValueChange,
            valueRange = valueRange,
            label = FormattedFloatText2(value),
        )
    }
}
