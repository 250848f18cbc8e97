package photoeditor.ui

import controls.ActionControlPanel
import androidx.compose.runtime.Composable
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

private class PhotoEditorPanelContent(
    private val fragment: PhotoEditorFragment,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Renders the controls' cancel/apply panel, onConfirm as its apply, both passed
        // unchanged.
        ActionControlPanel(onCancel = onCancel, onApply = onConfirm)
    }
}
