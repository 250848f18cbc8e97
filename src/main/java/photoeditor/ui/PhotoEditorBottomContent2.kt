/*
 * Composable wrapper that passes its five stored values unchanged to the fragment's
 * renderFloatSliderWithRange. The slider's value, callbacks and range are therefore fixed when
 * this object is built.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

private class PhotoEditorBottomContent2(
    private val fragment: PhotoEditorFragment,
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val onCancel: () -> Unit,
    private val onApply: () -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // value is not checked against valueRange here.
        fragment.renderFloatSliderWithRange(value, onValueChange, onCancel, onApply, valueRange)
    }
}
