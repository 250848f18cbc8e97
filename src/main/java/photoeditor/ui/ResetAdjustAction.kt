/*
 * When called, it dispatches a crop-edit action of Idle and then cancels the fragment's
 * uCropManager.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.CropAction
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import kotlin.jvm.internal.Lambda

class ResetAdjustAction(
    val fragment: PhotoEditorFragment,
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        fragment.dispatchEvent(
            EditorCommand.ActionUpdate(EditAction.CropEditAction(CropAction.Idle), false),
        )
        // The cancel runs only after the idle crop state has been dispatched.
        fragment.uCropManager.cancel()
    }
}
