/*
 * Resets the adjustment tool by dispatching a disabled default AdjustEditAction and then calling
 * cancel on the GPU image manager; each invocation does both, in that order.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.AdjustAction
import photoeditor2.EditAction
import photoeditor2.EditorCommand

class ClearHistoryAction(private val fragment: PhotoEditorFragment) : () -> Unit {
    override fun invoke() {
        fragment.dispatchEvent(
            EditorCommand.ActionUpdate(
                EditAction.AdjustEditAction(
                    AdjustAction.Default
                ), isEnabled = false
            )
        )
        fragment.gpuImageManager.cancel()
    }
}
