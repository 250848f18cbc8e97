package photoeditor.ui

import androidx.compose.runtime.Composer
import app.slider.SliderComponents
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class FormattedValueText2(
    private val value: Float
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11).equals(2) && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Formats with the default locale: 0.5f gives "0.50", 1.234f gives "1.23", and a comma
            // locale gives "0,50".
            SliderComponents.DisplayText(0, p1, "%.2f".format(value))
        }
    }
}
