/*
 * Dispatches an ActionUpdate that carries AdjustEditAction(AdjustAction.Idle) and false, then
 * cancels gpuImageManager.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.AdjustAction
import photoeditor2.EditAction
import photoeditor2.EditorCommand

internal class ShowSaveDialogAction(
    private val fragment: PhotoEditorFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dispatchEvent(
            EditorCommand.ActionUpdate(
                EditAction.AdjustEditAction(AdjustAction.Idle),
                false
            )
        )
        // Cancel follows the dispatch, so the Idle update is sent before the GPU manager is
        // cancelled.
        fragment.gpuImageManager.cancel()
    }
}
