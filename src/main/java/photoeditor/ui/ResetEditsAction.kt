/*
 * When called, it dispatches an adjust-edit action of Idle and then cancels the fragment's
 * gpuImageManager, in that order.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.AdjustAction
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import kotlin.jvm.internal.Lambda

class ResetEditsAction(
    val fragment: PhotoEditorFragment,
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        fragment.dispatchEvent(EditorCommand.ActionUpdate(EditAction.AdjustEditAction(AdjustAction.Idle), false))
        fragment.gpuImageManager.cancel()
    }
}
