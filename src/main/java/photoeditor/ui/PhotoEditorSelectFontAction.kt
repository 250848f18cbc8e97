/*
 * Callback that dispatches an update disabling AdjustEditAction(Overlay) and then has
 * gpuImageManager prepare AdjustAction.HueAction. The adjustment is prepared, not committed.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.AdjustAction
import photoeditor2.EditAction.AdjustEditAction
import photoeditor2.EditorCommand

internal class PhotoEditorSelectFontAction(private val fragment: PhotoEditorFragment) :
    () -> Unit {
    override fun invoke() {
        val startAdjustEditAction = EditorCommand.ActionUpdate(
            AdjustEditAction(AdjustAction.Overlay),
            isEnabled = false,
        )
        fragment.dispatchEvent(startAdjustEditAction)

        // Only the adjustment constant differs from PhotoEditorSelectToolAction, which prepares
        // GammaAction.
        fragment.gpuImageManager.prepareAdjustment(AdjustAction.HueAction)
    }
}
