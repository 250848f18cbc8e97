package photoeditor.ui

import androidx.compose.runtime.Composable
import app.slider.DisplayText
import kotlin.math.roundToInt

class PercentLabelContent(
    val percent: Float,
) {
    @Composable
    operator fun invoke() {
        // The text is the captured percent rounded to a whole number, followed by "%".
        DisplayText("${percent.roundToInt()}%")
    }
}
