/*
 * Suspending handler that routes a back press to one of two view model events, based on the
 * current state's action type.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorViewModel
import photoeditor2.DialogAction

internal class PhotoEditorBackPressedCoroutine(private val viewModel: PhotoEditorViewModel) {

    suspend operator fun invoke() {
        val actionType = viewModel.currentState.actionType
        // A null action type or a DialogAction type goes to dialogBackEvent. Any other type goes
        // to actionBackEvent.
        if (actionType != null && actionType.type() !is DialogAction) {
            viewModel.actionBackEvent.emit(Unit)
        } else {
            viewModel.dialogBackEvent.emit(Unit)
        }
    }
}
