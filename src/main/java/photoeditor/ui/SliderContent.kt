package photoeditor.ui

import androidx.compose.runtime.h_2
import app.slider.SliderComponents
import kotlin.jvm.internal.Lambda

class SliderContent(
    val value: Float,
    val onValueChange: (Float) -> Unit,
    val onFinished: () -> Unit,
    val range: ClosedFloatingPointRange<Float>,
    val flags: Int,
) : Lambda<Unit>(2),
    Function2<h_2, Int, Unit> {
    override fun invoke(
        composer: h_2,
        changed: Int,
    ) {
        if (changed and 0xb == 2 && composer.q()) {
            composer.t()
        } else {
            // The label shows the value captured at construction, not values reported later
            // through onValueChange.
            val percentLabel = g1.b_2.b(composer, -874297493, PercentLabelContent(value))
            // Bits 1 to 6 of flags pass through unchanged. Bits 7 to 9 move up by three, bits 16
            // to 18 move down by three, and 0x30000 is always set. For example, 512 gives 0x31000.
            SliderComponents.LabeledSlider(
                value,
                onValueChange,
                null,
                onFinished,
                range,
                percentLabel,
                false,
                composer,
                (flags and 14) or 0x30000 or (flags and 112) or ((flags shl 3) and 7168) or ((flags shr 3) and 57344),
                68,
            )
        }
    }
}
