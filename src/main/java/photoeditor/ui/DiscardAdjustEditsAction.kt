package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.AdjustAction
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import kotlin.jvm.internal.Lambda

class DiscardAdjustEditsAction(
    val fragment: PhotoEditorFragment,
) : Lambda<Unit>(0),
    () -> Unit {
    /**
     * This runs the same two steps in the same order as ResetEditsAction: the adjust-idle event,
     * then the GPU manager's cancel.
     */
    override fun invoke() {
        fragment.dispatchEvent(EditorCommand.ActionUpdate(EditAction.AdjustEditAction(AdjustAction.Idle), false))
        fragment.gpuImageManager.cancel()
    }
}
