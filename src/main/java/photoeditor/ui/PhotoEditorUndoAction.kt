package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.AdjustAction
import photoeditor2.EditAction
import photoeditor2.EditorCommand

class PhotoEditorUndoAction(
    private val fragment: PhotoEditorFragment
) : () -> Unit {
    /**
     * Announces the undo with isEnabled false, then asks the GPU image manager to revert.
     */
    override fun invoke() {
        fragment.dispatchEvent(
            EditorCommand.ActionUpdate(
                action = EditAction.AdjustEditAction(adjustAction = AdjustAction.Undo),
                isEnabled = false
            )
        )
        fragment.gpuImageManager.undo()
    }
}
