/*
 * A coroutine body that only sets the view model's isLoading to true and keeps every other state
 * field as it is.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorViewModel
import kotlinx.coroutines.CoroutineScope

class SaveEditedPhotoJob(val viewModel: PhotoEditorViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) { viewModel.updateState { it.copy(isLoading = true) } }
}
