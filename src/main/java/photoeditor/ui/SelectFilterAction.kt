/*
 * Switches the editor to the adjust filter action. Only after that dispatch does it ask the GPU
 * image manager to prepare a brightness adjustment.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.AdjustAction
import photoeditor2.EditAction.AdjustEditAction
import photoeditor2.EditorCommand

class SelectFilterAction(val fragment: PhotoEditorFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.dispatchEvent(EditorCommand.ActionUpdate(AdjustEditAction(AdjustAction.FilterAction), false))
        fragment.gpuImageManager.prepareAdjustment(AdjustAction.BrightnessAction)
    }
}
