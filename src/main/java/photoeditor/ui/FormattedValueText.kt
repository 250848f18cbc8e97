/*
 * Shows a float with two decimals in the default locale, for example 0.5 as 0.50.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import app.slider.DisplayText

class FormattedValueText(val value: Float) {

    @Composable
    operator fun invoke() {
        DisplayText("%.2f".format(value))
    }
}
