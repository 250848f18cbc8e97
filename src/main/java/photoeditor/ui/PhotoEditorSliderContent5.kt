/*
 * Composable content lambda that redraws the fragment's brightness slider from a stored value,
 * change, start and end callbacks, and a value range.
 */
package photoeditor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class PhotoEditorSliderContent5(
    private val fragment: PhotoEditorFragment,
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val onStart: () -> Unit,
    private val onEnd: () -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(it: Composer, param: Int) {
        // Only changed gets the lowest force bit, e.g. 2 becomes 3; defaults passes through
        // untouched, and param is ignored.
        fragment.renderBrightnessSlider(
            value,
            onValueChange,
            onStart,
            onEnd,
            valueRange,
            it,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
