/*
 * Draws a Slider over valueRange with enabled set to false, whose thumb shows the current value to
 * two decimals through FormattedFloatText.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import app.slider.Slider

internal class SliderWithTextContent(
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        // Built once per invocation from the same value the slider receives, so the thumb text
        // always matches the slider position.
        val formattedText = FormattedFloatText(value)
        Slider(
            value = value,
            onValueChange = onValueChange,
            valueRange = valueRange,
            thumb = { formattedText() },
            enabled = false,
        )
    }
}
