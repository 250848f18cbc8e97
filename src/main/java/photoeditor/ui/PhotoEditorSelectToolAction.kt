/*
 * Callback that disables the Overlay adjust mode through dispatchEvent. It then has
 * gpuImageManager prepare AdjustAction.GammaAction, without committing it.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.AdjustAction
import photoeditor2.EditAction.AdjustEditAction
import photoeditor2.EditorCommand

internal class PhotoEditorSelectToolAction(private val fragment: PhotoEditorFragment) : () -> Unit {
    override fun invoke() {
        val stopAdjustEditAction = EditorCommand.ActionUpdate(
            AdjustEditAction(AdjustAction.Overlay),
            isEnabled = false,
        )
        fragment.dispatchEvent(stopAdjustEditAction)

        // Only the adjustment constant differs from PhotoEditorSelectFontAction, which prepares
        // HueAction.
        fragment.gpuImageManager.prepareAdjustment(AdjustAction.GammaAction)
    }
}
