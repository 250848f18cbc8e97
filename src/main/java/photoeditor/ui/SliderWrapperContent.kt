/*
 * Composable body that passes the fragment, slider value, change, confirm and cancel callbacks and
 * the value range to PhotoEditorFragment.renderSaturationSlider.
 */
package photoeditor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.r1_2
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.ranges.ClosedFloatingPointRange

class SliderWrapperContent(
    private val fragment: PhotoEditorFragment,
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val changedBits: Int,
    private val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // p2 is ignored and no skip check runs. changedBits is ORed with 1 and passed through
        // r1_2.f, while flags goes through unchanged.
        PhotoEditorFragment.renderSaturationSlider(
            fragment,
            value,
            onValueChange,
            onConfirm,
            onCancel,
            valueRange,
            p1,
            r1_2.f(changedBits or 1),
            flags
        )
    }
}
