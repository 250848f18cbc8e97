/*
 * Zero-argument callback that returns the editor to the idle status and discards the photo editor
 * manager's edits.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import photoeditor2.EditorStatus

/**
 * Dispatches the idle editor status first, then drops the photo editor manager's edits.
 */
class ResetCropAction2(
    private val fragment: PhotoEditorFragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // This is the same idle update ResetAdjustAction2 sends. The two differ only in the second
        // step: this one cancels the photo editor manager, and that one restores the status
        // manager.
        val actionUpdate = EditorCommand.ActionUpdate(EditAction.EditorStateError(EditorStatus.EditorStatusIdle), false)
        fragment.dispatchEvent(actionUpdate)
        fragment.photoEditorManager.cancel()
    }
}
