/*
 * Dispatches an EditorStateError action wrapping EditorStatusIdle with false, and then opens the
 * fragment's text dialog through showTextDialog().
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import photoeditor2.EditorStatus

class ShowTextToolLambda(private val fragment: PhotoEditorFragment) : () -> Unit {
    override fun invoke() {
        fragment.dispatchEvent(
            EditorCommand.ActionUpdate(EditAction.EditorStateError(EditorStatus.EditorStatusIdle), false)
        )
        fragment.showTextDialog()
    }
}
