/*
 * Leaves text editing by dispatching a disabled EditorStateError action set to EditorStatusIdle
 * and then cancelling the photo editor manager, so the state reset always comes before the cancel.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import photoeditor2.EditorStatus

class ResetTextEditAction(private val fragment: PhotoEditorFragment) : () -> Unit {
    override fun invoke() {
        fragment.dispatchEvent(
            EditorCommand.ActionUpdate(
                EditAction.EditorStateError(EditorStatus.EditorStatusIdle),
                isEnabled = false
            )
        )
        fragment.photoEditorManager.cancel()
    }
}
