/*
 * Composable content that renders the fragment's float slider from the captured start value,
 * range, and change, start and end callbacks.
 */
package photoeditor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

internal class PhotoEditorSliderContent2(
    private val fragment: PhotoEditorFragment,
    private val startValue: Float,
    private val onValueChange: (Float) -> Unit,
    private val onStart: () -> Unit,
    private val onEnd: () -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        with(fragment) {
            // The incoming p2 is unused; changedBits goes through with bit 0 set to force
            // recomposition, and defaultBits passes unchanged so the same arguments fall back to
            // their defaults.
            renderFloatSlider(
                startValue,
                onValueChange,
                onStart,
                onEnd,
                valueRange,
                p1,
                updateChangedFlags(changedBits or 1),
                defaultBits
            )
        }
    }
}
