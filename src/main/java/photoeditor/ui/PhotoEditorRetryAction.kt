/*
 * Callback that dispatches an update with isEnabled false for CropEditAction(PhotoEditorSource)
 * and then commits the uCropManager state, in that order.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.CropAction
import photoeditor2.EditAction.CropEditAction
import photoeditor2.EditorCommand

internal class PhotoEditorRetryAction(private val fragment: PhotoEditorFragment) : () -> Unit {
    override fun invoke() {
        val startAdjustEditAction = EditorCommand.ActionUpdate(
            CropEditAction(CropAction.PhotoEditorSource),
            isEnabled = false,
        )
        // The update sent here disables the crop action, even though the variable is named start.
        fragment.dispatchEvent(startAdjustEditAction)

        fragment.uCropManager.commitState()
    }
}
