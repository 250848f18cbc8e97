/*
 * Resets adjustments: it dispatches an ActionUpdate holding AdjustAction.Reset and then cancels
 * the GPU image manager.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import photoeditor2.AdjustAction
import photoeditor2.EditAction
import photoeditor2.EditorCommand

class ResetAdjustmentsAction(
    private val fragment: PhotoEditorFragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val actionUpdate = EditorCommand.ActionUpdate(EditAction.AdjustEditAction(AdjustAction.Reset), false)
        fragment.dispatchEvent(actionUpdate)
        // ResetFilterAction sends the same update but then applies contrast instead of cancelling.
        fragment.gpuImageManager.cancel()
    }
}
