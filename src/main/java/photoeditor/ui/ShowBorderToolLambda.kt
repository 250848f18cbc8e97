/*
 * Dispatches a crop edit action sourced from the photo editor, with false as the second argument,
 * and then selects CropAction.Reset in the uCrop manager.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.CropAction
import photoeditor2.EditAction
import photoeditor2.EditorCommand

class ShowBorderToolLambda(private val fragment: PhotoEditorFragment) : () -> Unit {
    override fun invoke() {
        fragment.dispatchEvent(
            EditorCommand.ActionUpdate(EditAction.CropEditAction(CropAction.PhotoEditorSource), false)
        )
        fragment.uCropManager.selectCropAction(CropAction.Reset)
    }
}
