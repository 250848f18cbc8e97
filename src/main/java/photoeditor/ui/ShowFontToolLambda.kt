/*
 * Dispatches an adjust edit action carrying BrightnessAction with false as the flag, and then has
 * gpuImageManager prepare the HighlightsAction adjustment, in that order.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.AdjustAction
import photoeditor2.AdjustAction.HighlightsAction
import photoeditor2.EditAction
import photoeditor2.EditorCommand

class ShowFontToolLambda(private val fragment: PhotoEditorFragment) : () -> Unit {
    override fun invoke() {
        fragment.dispatchEvent(
            EditorCommand.ActionUpdate(EditAction.AdjustEditAction(AdjustAction.BrightnessAction), false)
        )
        fragment.gpuImageManager.prepareAdjustment(HighlightsAction)
    }
}
