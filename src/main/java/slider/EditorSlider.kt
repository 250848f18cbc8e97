package slider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.slider.Slider
import photoeditor.ui.FormattedValueText

/**
 * White slider of the editor's control panels, with its value to two decimals above the thumb.
 */
@Composable
fun EditorSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChangeFinished: (() -> Unit)?,
) {
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        onValueChangeFinished = onValueChangeFinished,
        valueRange = valueRange,
        thumb = { FormattedValueText(value)() },
    )
}
