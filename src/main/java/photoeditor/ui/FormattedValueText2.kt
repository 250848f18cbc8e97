/*
 * Shows a float as text with two decimals, so 0.5 shows as 0.50.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import app.slider.DisplayText

class FormattedValueText2(
    private val value: Float
) {
    @Composable
    operator fun invoke() {
        DisplayText("%.2f".format(value))
    }
}
