/*
 * Provides the slider's spacing constants, a label composable and a Slider wrapper that overlays
 * an optional divider marker and one of two slider implementations in a centered Box. The caller's
 * modifier goes only to that Box. The thumb branch gets a fixed bottom padding and the other
 * branch gets none. Colors are taken from s_2 fields and the white_inactive color resource.
 */
@file:JvmName("SliderComponents")

package app.slider

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weldevo.bestmirror.R
import p1.s_2
import material.slider.Slider
import theme.LocalTextSizes
import kotlin.math.roundToInt

/**
 * spacingTiny sets track height, divider width and minWidth, and spacingLarge sets the thumb
 * radius in both branches.
 */
val spacingTiny: Dp = 2.dp
val spacingSmall: Dp = 6.dp
val spacingMedium: Dp = 13.dp
val spacingLarge: Dp = 12.dp
val spacingXLarge: Dp = 17.dp

/**
 * The font size is labelSize from LocalTextSizes, read from the current composition, so it follows
 * whatever value is provided above this call.
 */
@Composable
fun DisplayText(
    text: String,
) {
    Text(
        text = text,
        color = s_2.c,
        fontSize = LocalTextSizes.current.labelSize,
    )
}

/**
 * A non-null thumb selects ThumbSlider with that content; null selects material.slider.Slider,
 * which receives no thumb or modifier.
 */
@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    onValueChangeFinished: (() -> Unit)? = null,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    thumb: (@Composable () -> Unit)? = {
        DisplayText(text = value.roundToInt().toString())
    },
    enabled: Boolean = false,
) {
    // Center alignment draws the divider and the slider over each other in the middle of the Box
    // rather than stacking them.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // enabled only toggles this marker, which is 2dp wide and 6dp tall with 13dp of bottom
        // padding. It is not passed to either slider and defaults to false.
        if (enabled) {
            Divider(
                modifier = Modifier.padding(bottom = spacingMedium).height(spacingSmall).width(spacingTiny),
                color = colorResource(R.color.white_inactive),
            )
        }

        // The default thumb shows the value rounded to an integer, so within the default 0..1
        // range 0.4 shows "0" and 0.6 shows "1".
        if (thumb != null) {
            ThumbSlider(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.padding(bottom = spacingXLarge),
                valueRange = valueRange,
                onValueChangeFinished = onValueChangeFinished,
                trackHeight = spacingTiny,
                thumbRadius = spacingLarge,
                colors = SliderDefaults.colors(
                    thumbColor = s_2.c,
                    activeTrackColor = s_2.f,
                    inactiveTrackColor = colorResource(R.color.white_inactive),
                    activeTickColor = s_2.f,
                    inactiveTickColor = s_2.f,
                ),
                thumb = thumb,
            )
        } else {
            // This branch uses the same s_2 and white_inactive colors as the ThumbSlider branch
            // but applies no padding.
            Slider(
                value = value,
                onValueChange = onValueChange,
                valueRange = valueRange,
                onValueChangeFinished = onValueChangeFinished,
                minWidth = spacingTiny,
                thumbRadius = spacingLarge,
                interactionSource = SliderDefaults.colors(
                    thumbColor = s_2.c,
                    activeTrackColor = s_2.f,
                    inactiveTrackColor = colorResource(R.color.white_inactive),
                    activeTickColor = s_2.f,
                    inactiveTickColor = s_2.f,
                ),
            )
        }
    }
}
