/*
 * Renders value through DisplayText using "%.2f" in the default locale, e.g. 0.5 shows as "0.50".
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import app.slider.DisplayText

internal class FormattedFloatText2(private val value: Float) {
    @Composable
    operator fun invoke() {
        val text = String.format("%.2f", value)
        DisplayText(text = text)
    }
}
