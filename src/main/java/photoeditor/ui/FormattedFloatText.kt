package photoeditor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import photoeditor.slider.SliderValueText

internal class FormattedFloatText(
    private val value: Float
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x0B) == 0x02 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // This uses the default locale, so 0.5 gives "0.50" or "0,50", and 1.236 gives "1.24".
            val text = String.format("%.2f", value)
            SliderValueText(0, composer, text)
        }
    }
}
