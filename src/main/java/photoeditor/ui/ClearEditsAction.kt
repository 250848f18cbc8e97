package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import photoeditor2.MoreAction
import kotlin.jvm.internal.Lambda

class ClearEditsAction(
    val fragment: PhotoEditorFragment,
) : Lambda<Unit>(0),
    () -> Unit {
    /**
     * The more-idle event goes out first, then the manager drops the edits, as in
     * CancelMoreEditsAction.
     */
    override fun invoke() {
        fragment.dispatchEvent(
            EditorCommand.ActionUpdate(EditAction.MoreEditAction(MoreAction.Idle), false),
        )
        fragment.photoEditorManager.cancel()
    }
}
