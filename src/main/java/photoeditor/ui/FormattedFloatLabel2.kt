/*
 * Shows a float as DisplayText rounded to two decimals with the default locale, so 3.14159 reads
 * "3.14".
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import app.slider.DisplayText

internal class FormattedFloatLabel2(private val value: Float) {
    @Composable
    operator fun invoke() {
        val text = String.format("%.2f", value)
        DisplayText(text = text)
    }
}
