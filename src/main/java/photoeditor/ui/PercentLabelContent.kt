package photoeditor.ui

import androidx.compose.runtime.h_2
import app.slider.SliderComponents
import kotlin.jvm.internal.Lambda

class PercentLabelContent(
    val percent: Float,
) : Lambda<Unit>(2),
    Function2<h_2, Int, Unit> {
    override fun invoke(
        composer: h_2,
        flags: Int,
    ) {
        if (flags and 0xb == 2 && composer.q()) {
            composer.t()
        } else {
            // The text is the result of d_2.O for the captured percent, followed by "%".
            SliderComponents.ValueLabel(0, composer, "${androidx.compose.foundation.lazy.layout.d_2.O(percent)}%")
        }
    }
}
