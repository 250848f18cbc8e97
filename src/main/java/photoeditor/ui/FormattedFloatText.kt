/*
 * Renders value through DisplayText with two decimals in the default locale, so 1.5f shows as 1.50
 * or 1,50.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import app.slider.DisplayText

internal class FormattedFloatText(
    private val value: Float
) {
    @Composable
    operator fun invoke() {
        val text = String.format("%.2f", value)
        DisplayText(text = text)
    }
}
