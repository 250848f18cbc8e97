package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import photoeditor2.EditorStatus

internal class PhotoEditorRedoAction(
    private val fragment: PhotoEditorFragment
) : () -> Unit {
    /**
     * Reports an idle status with isEnabled false, then redoes through the photo editor manager.
     */
    override fun invoke() {
        fragment.dispatchEvent(
            EditorCommand.ActionUpdate(
                action = EditAction.EditorStateError(status = EditorStatus.EditorStatusIdle),
                isEnabled = false
            )
        )
        fragment.photoEditorManager.redo()
    }
}
