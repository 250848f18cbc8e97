/*
 * Dispatches a disabled default AdjustEditAction to the fragment, then has the GPU image manager
 * prepare the ShadowsAction adjustment; the state update always comes first.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.AdjustAction
import photoeditor2.EditAction
import photoeditor2.EditorCommand

class DiscardChangesAction(private val fragment: PhotoEditorFragment) : () -> Unit {
    override fun invoke() {
        fragment.dispatchEvent(
            EditorCommand.ActionUpdate(
                EditAction.AdjustEditAction(
                    AdjustAction.Default
                ), isEnabled = false
            )
        )
        fragment.gpuImageManager.prepareAdjustment(AdjustAction.ShadowsAction)
    }
}
