/*
 * Renders a Slider with the captured value, range and callbacks and with enabled set to false. Its
 * thumb is a PercentLabelContent built from the same value. The flags field is not read.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import app.slider.Slider

class SliderContent(
    val value: Float,
    val onValueChange: (Float) -> Unit,
    val onFinished: () -> Unit,
    val range: ClosedFloatingPointRange<Float>,
    val flags: Int,
) {
    @Composable
    operator fun invoke() {
        val percentLabel = PercentLabelContent(value)
        Slider(
            value = value,
            onValueChange = onValueChange,
            onValueChangeFinished = onFinished,
            valueRange = range,
            thumb = { percentLabel() },
            enabled = false,
        )
    }
}
