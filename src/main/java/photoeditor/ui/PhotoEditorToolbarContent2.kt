package photoeditor.ui

import androidx.compose.runtime.Composable
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

private class PhotoEditorToolbarContent2(
    private val fragment: PhotoEditorFragment,
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val onDone: () -> Unit,
    private val onCancel: () -> Unit,
    private val onApply: () -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // All seven arguments pass to the fragment's RotateControl in this order, and valueRange is not
        // checked against value here.
        fragment.RotateControl(value, onValueChange, onDone, onCancel, onApply, valueRange)
    }
}
