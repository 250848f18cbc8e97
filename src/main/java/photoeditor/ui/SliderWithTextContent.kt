package photoeditor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import photoeditor.slider.SliderWithText

internal class SliderWithTextContent(
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skipped only if the caller marks the inputs unchanged without forcing and the composer
        // allows skipping.
        if ((changed and 0x0B) == 0x02 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The fixed key identifies this lambda's group and has to stay the same between
            // compositions.
            val formattedText = composableLambda(composer, 1037249502, true, FormattedFloatText(value))
            SliderWithText(
                value,
                onValueChange,
                null,
                null,
                valueRange,
                formattedText,
                false,
                composer,
                (changedFlags and 0xe) or 0x30000 or (changedFlags and 0x70) or (changedFlags and 0xe000),
                76
            )
        }
    }
}
