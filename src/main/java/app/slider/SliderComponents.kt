@file:JvmName("SliderComponents")

package app.slider

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.d1_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.layout.d_2
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weldevo.bestmirror.R
import p1.s_2
import theme.LocalFontSizes

val spacingTiny: Dp = 2.dp
val spacingSmall: Dp = 6.dp
val spacingMedium: Dp = 13.dp
val spacingLarge: Dp = 12.dp
val spacingXLarge: Dp = 17.dp

@Composable
fun DisplayText(
    text: String,
) {
    Text(
        text = text,
        color = s_2.c,
        fontSize = LocalFontSizes.current.label,
    )
}

/**
 * A non-null thumb selects ThumbSlider with that content; null selects hm.a_2.a, which receives no
 * thumb or modifier.
 */
@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    onValueChangeFinished: (() -> Unit)? = null,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    thumb: (@Composable () -> Unit)? = {
        DisplayText(text = d_2.O(value).toString())
    },
    enabled: Boolean = false,
) {
    // The caller's modifier sizes this Box only; the slider inside never receives it.
    Box(
        modifier = modifier,
        contentAlignment = androidx.compose.ui.a_2.a_3.c,
    ) {
        // The divider is drawn only when enabled is true, and enabled defaults to false.
        if (enabled) {
            Divider(
                modifier = d1_2.k(
                    d1_2.e(
                        Modifier.padding(bottom = spacingMedium),
                        spacingSmall,
                    ),
                    spacingTiny,
                ),
                color = colorResource(R.color.white_inactive),
            )
        }

        // Both branches pass the same track height, thumb radius and colors, so edits to one
        // should be copied to the other.
        if (thumb != null) {
            ThumbSlider(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.padding(bottom = spacingXLarge),
                valueRange = valueRange,
                onValueChangeFinished = onValueChangeFinished,
                trackHeight = spacingTiny,
                thumbRadius = spacingLarge,
                colors = hm.g_2.a(
                    hm.h_2(s_2.c),
                    hm.h_2(s_2.f),
                    hm.h_2(colorResource(R.color.white_inactive)),
                    hm.h_2(s_2.f),
                    hm.h_2(s_2.f),
                ),
                thumb = thumb,
            )
        } else {
            hm.a_2.a(
                value = value,
                onValueChange = onValueChange,
                valueRange = valueRange,
                onValueChangeFinished = onValueChangeFinished,
                trackHeight = spacingTiny,
                thumbRadius = spacingLarge,
                colors = hm.g_2.a(
                    hm.h_2(s_2.c),
                    hm.h_2(s_2.f),
                    hm.h_2(colorResource(R.color.white_inactive)),
                    hm.h_2(s_2.f),
                    hm.h_2(s_2.f),
                ),
            )
        }
    }
}
