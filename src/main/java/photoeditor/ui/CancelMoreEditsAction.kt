/*
 * When called, it dispatches a more-edit action of Idle and then cancels the fragment's
 * photoEditorManager.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import photoeditor2.MoreAction
import kotlin.jvm.internal.Lambda

class CancelMoreEditsAction(
    val fragment: PhotoEditorFragment,
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        // The idle state update goes out before the manager is cancelled.
        fragment.dispatchEvent(
            EditorCommand.ActionUpdate(EditAction.MoreEditAction(MoreAction.Idle), false),
        )
        fragment.photoEditorManager.cancel()
    }
}
