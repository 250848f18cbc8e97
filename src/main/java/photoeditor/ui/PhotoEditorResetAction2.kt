package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import photoeditor2.EditorStatus

/**
 * Reports an idle status with isEnabled false, then resets through the photo editor manager.
 */
internal class PhotoEditorResetAction2(
    private val fragment: PhotoEditorFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dispatchEvent(
            EditorCommand.ActionUpdate(
                EditAction.EditorStateError(status = EditorStatus.EditorStatusIdle),
                isEnabled = false
            )
        )
        fragment.photoEditorManager.cancel()
    }
}
