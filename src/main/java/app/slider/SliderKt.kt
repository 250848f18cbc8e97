/*
 * Draws a slider with caller-supplied content above it, shifted sideways so its center follows the
 * thumb. The slider itself is SliderImpl, given the same value, range, steps and callbacks, while
 * the content's x offset is computed from the value, the available width and the content's own
 * measured width.
 */
package app.slider

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.material.SliderColors
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import material.slider.SliderImpl
import material.slider.calcFraction
import kotlin.math.roundToInt

// Default size of the thumb
private val DefaultThumbSize = 10.dp

// Default inset
private val DefaultInset = 4.dp

@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    inset: Dp = DefaultInset,
    thumbSize: Dp = DefaultThumbSize,
    colors: SliderColors = SliderDefaults.colors(),
    content: @Composable () -> Unit = {},
) {
    Column(modifier = modifier) {
        // Measured width of the content, used to center it over the thumb
        var contentWidth by remember { mutableStateOf(0) }
        // Thumb size in whole pixels, so it can be mixed with the pixel constraints below.
        val thumbSizePx = with(LocalDensity.current) { thumbSize.roundToPx() }

        // Content follows the thumb position above the slider
        BoxWithConstraints {
            val width = constraints.maxWidth
            // The thumb's travel is the width minus two thumb sizes; for example, width 300px,
            // thumb 10px and a calcFraction result of 0.5 give 0.5 * 280 = 140px.
            val thumbOffset = calcFraction(valueRange.start, valueRange.endInclusive, value) * (width - thumbSizePx * 2)
            Box(
                modifier = Modifier
                    .offset { IntOffset((thumbOffset + thumbSizePx - contentWidth / 2f).roundToInt(), 0) }
                    .onSizeChanged { contentWidth = it.width }
            ) {
                content()
            }
        }
        SliderImpl(
            value = value,
            onValueChange = { v, _ -> onValueChange(v) },
            valueRange = valueRange,
            steps = steps,
            onValueChangeFinished = onValueChangeFinished,
            minWidth = inset,
            thumbRadius = thumbSize,
            interactionSource = colors,
        )
    }
}
