/*
 * Callback that sends an update disabling CropEditAction(PhotoEditorSource) through the fragment,
 * then commits uCropManager state. It does the same as the apply-filter, reset and retry actions.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.CropAction
import photoeditor2.EditAction.CropEditAction
import photoeditor2.EditorCommand

private class PhotoEditorCancelAction(private val fragment: PhotoEditorFragment) : () -> Unit {
    override fun invoke() {
        val stopAdjustEditAction = EditorCommand.ActionUpdate(
            CropEditAction(CropAction.PhotoEditorSource),
            isEnabled = false,
        )

        fragment.dispatchEvent(stopAdjustEditAction)

        // Takes no arguments and always follows the dispatch.
        fragment.uCropManager.commitState()
    }
}
