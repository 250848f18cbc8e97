/*
 * When invoked, dispatches an adjust Reset action update to the fragment and only then prepares
 * the GPU image manager for a sharpness adjustment.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class OpenPanelAction(private val fragment: PhotoEditorFragment) : kotlin.jvm.functions.Function0<kotlin.Unit> {

    override fun invoke() {
        fragment.dispatchEvent(photoeditor2.EditorCommand.ActionUpdate(photoeditor2.EditAction.AdjustEditAction(photoeditor2.AdjustAction.Reset), false))
        fragment.gpuImageManager.prepareAdjustment(photoeditor2.AdjustAction.SharpnessAction)
    }
}
