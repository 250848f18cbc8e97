/*
 * Draws an enabled Slider over the given range, and its thumb shows the current value through
 * FormattedValueText2.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import app.slider.Slider

/**
 * Matches SliderContent2 except that it passes true where that passes false.
 */
class FormattedSliderContent(
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val changedBits: Int
) {
    @Composable
    operator fun invoke() {
        // The label is built from the same value the slider draws, so the thumb text and position
        // agree.
        val valueLabel = FormattedValueText2(value)
        Slider(
            value = value,
            onValueChange = onValueChange,
            valueRange = valueRange,
            thumb = { valueLabel() },
            enabled = true,
        )
    }
}
