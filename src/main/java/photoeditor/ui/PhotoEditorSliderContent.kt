/*
 * Holds a slider's value, range and change, drag and reset callbacks. On each invocation it
 * forwards them to the fragment's renderRangeSlider along with the composer.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

/**
 * The two flag fields are treated differently. changedFlags gets bit 0x01 set and is passed
 * through updateChangedFlags before it becomes changed, while defaultFlags goes to defaults as it
 * is.
 */
internal class PhotoEditorSliderContent(
    private val fragment: PhotoEditorFragment,
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val onDragStart: () -> Unit,
    private val onDragEnd: () -> Unit,
    private val onReset: () -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Named arguments match each stored field to the parameter of the same name. The changed
        // argument of invoke is replaced by the rebuilt flags.
        fragment.renderRangeSlider(
            value = value,
            onValueChange = onValueChange,
            onDragStart = onDragStart,
            onDragEnd = onDragEnd,
            onReset = onReset,
            valueRange = valueRange,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 0x01),
            defaults = defaultFlags,
        )
    }
}
