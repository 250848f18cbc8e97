/*
 * Handles a chosen crop action. It commits the crop manager's state, calls rotate or flip on the
 * manager for those two actions, and wraps the action in EditAction.CropEditAction. It then
 * dispatches that as an EditorCommand.ActionUpdate.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import photoeditor2.CropAction
import photoeditor2.EditAction
import photoeditor2.EditorCommand

class CropActionHandler(private val fragment: PhotoEditorFragment) : Lambda<Unit>(1),
    Function1<CropAction, Unit> {
    override fun invoke(cropAction: CropAction) {
        // commitState runs for every action, including ones that reach the else branch and
        // dispatch nothing.
        fragment.uCropManager.commitState()
        val editAction = fragment.uCropManager.run {
            when (cropAction) {
                CropAction.Free -> {
                    EditAction.CropEditAction(cropAction)
                }

                CropAction.Square -> {
                    EditAction.CropEditAction(cropAction)
                }

                CropAction.AspectRatio -> {
                    EditAction.CropEditAction(cropAction)
                }

                CropAction.Rotate -> {
                    // Rotate and Flip change the crop manager before the update is built. Free,
                    // Square and AspectRatio only send the action.
                    rotate()
                    EditAction.CropEditAction(cropAction)
                }

                CropAction.Flip -> {
                    flip()
                    EditAction.CropEditAction(cropAction)
                }

                else -> {
                    // This exits invoke, so dispatchEvent is skipped.
                    return
                }
            }
        }
        fragment.dispatchEvent(EditorCommand.ActionUpdate(editAction, false))
    }
}
