/*
 * Sends an adjustment reset and then applies ContrastAction through the GPU image manager's
 * photoFilterEditor.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import photoeditor2.AdjustAction
import photoeditor2.EditAction
import photoeditor2.EditorCommand

class ResetFilterAction(
    private val fragment: PhotoEditorFragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val actionUpdate = EditorCommand.ActionUpdate(EditAction.AdjustEditAction(AdjustAction.Reset), false)
        fragment.dispatchEvent(actionUpdate)
        // This runs after dispatchEvent, so the reset update goes out before contrast is applied.
        fragment.gpuImageManager.photoFilterEditor.applyAdjustment(AdjustAction.ContrastAction)
    }
}
