/*
 * Draws a disabled Slider over the given range, and its thumb shows the value through
 * FormattedValueText. onValueChange is still passed in.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import app.slider.Slider

class SliderContent2(
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val changedBits: Int
) {
    @Composable
    operator fun invoke() {
        // The label is built from value each time this composes.
        val valueLabel = FormattedValueText(value)
        Slider(
            value = value,
            onValueChange = onValueChange,
            valueRange = valueRange,
            thumb = { valueLabel() },
            enabled = false,
        )
    }
}
