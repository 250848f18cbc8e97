/*
 * Draws an always-enabled slider whose thumb shows the current value to two decimals in the
 * default locale; for example, 0.456 shows as 0.46 in an English locale.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import app.slider.DisplayText
import app.slider.Slider

@Composable
private fun FloatSliderComposable(
    value: Float,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>
) {
    Slider(
        value = value,
        onValueChange = onValueChange,
        thumb = { DisplayText(text = String.format("%.2f", value)) },
        valueRange = valueRange,
        enabled = true
    )
}
