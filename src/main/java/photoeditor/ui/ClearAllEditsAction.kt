/*
 * Resets the editor status by dispatching an ActionUpdate that carries
 * EditorStateError(EditorStatusIdle) and false, then cancels photoEditorManager.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import photoeditor2.EditorStatus

internal class ClearAllEditsAction(
    private val fragment: PhotoEditorFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dispatchEvent(
            EditorCommand.ActionUpdate(
                EditAction.EditorStateError(EditorStatus.EditorStatusIdle),
                false
            )
        )
        // Cancel runs after the dispatch, so the idle status is sent first.
        fragment.photoEditorManager.cancel()
    }
}
