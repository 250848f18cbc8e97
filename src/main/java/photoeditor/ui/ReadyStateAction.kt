/*
 * When invoked, dispatches an idle editor status to the fragment as an action update, then calls
 * cancel on the photo editor manager.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class ReadyStateAction(private val fragment: PhotoEditorFragment) : kotlin.jvm.functions.Function0<kotlin.Unit> {

    override fun invoke() {
        fragment.dispatchEvent(photoeditor2.EditorCommand.ActionUpdate(photoeditor2.EditAction.EditorStateError(photoeditor2.EditorStatus.EditorStatusIdle), false))
        fragment.photoEditorManager.cancel()
    }
}
