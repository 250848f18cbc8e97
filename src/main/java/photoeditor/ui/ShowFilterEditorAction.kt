package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import photoeditor2.EditorStatus

internal class ShowFilterEditorAction(
    private val fragment: PhotoEditorFragment
) : () -> Unit {
    /**
     * The editor status is cleared to EditorStatusIdle before the manager drops its edits.
     */
    override fun invoke() {
        fragment.dispatchEvent(
            EditorCommand.ActionUpdate(
                EditAction.EditorStateError(EditorStatus.EditorStatusIdle),
                false
            )
        )
        fragment.photoEditorManager.cancel()
    }
}
