/*
 * Renders a slider by handing every argument to the Slider composable, passing the track height as
 * its inset, the thumb radius as its thumb size and the thumb composable as its content, while
 * value changes and the finish callback pass through unchanged.
 */
package app.slider

import androidx.compose.material.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Slider whose thumb content rides above the track at the thumb's position.
 */
@Composable
fun ThumbSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChangeFinished: (() -> Unit)? = null,
    trackHeight: Dp,
    thumbRadius: Dp,
    colors: SliderColors,
    thumb: @Composable () -> Unit,
) {
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        valueRange = valueRange,
        onValueChangeFinished = onValueChangeFinished,
        inset = trackHeight,
        thumbSize = thumbRadius,
        colors = colors,
        content = thumb,
    )
}
