/*
 * Sets the adjust action to Idle through dispatchEvent, then has gpuImageManager prepare
 * AdjustAction.Default.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.AdjustAction
import photoeditor2.EditAction
import photoeditor2.EditorCommand

internal class ShowStickerEditorAction(
    private val fragment: PhotoEditorFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dispatchEvent(
            EditorCommand.ActionUpdate(
                EditAction.AdjustEditAction(AdjustAction.Idle),
                false
            )
        )
        // Runs only after the Idle update has been dispatched, so the Default preparation follows
        // the state change.
        fragment.gpuImageManager.prepareAdjustment(AdjustAction.Default)
    }
}
