package photoeditor.ui

import androidx.compose.runtime.Composer
import app.compose.ComposeLambdas
import app.slider.SliderComponents
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Matches SliderContent2 except that it passes true where that passes false, and it uses a
 * different fixed flag constant and defaults mask.
 */
class FormattedSliderContent(
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val changedBits: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11).equals(2) && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // The label captures the same value the slider gets, so both stay in step.
            val valueLabel = ComposeLambdas.keyedLambda(p1, -2064919314, FormattedValueText2(value))
            // The last two arguments are the changed flags and the defaults mask
            SliderComponents.Slider(
                value,
                onValueChange,
                null,
                null,
                valueRange,
                valueLabel,
                true,
                p1,
                (changedBits and 14) or 1769472 or (changedBits and 112) or (changedBits and 57344),
                12
            )
        }
    }
}
