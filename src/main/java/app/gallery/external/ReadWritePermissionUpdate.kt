/*
 * Applies a read/write permission result to the external gallery view model. The granted flag is
 * always written to state first, and only a grant then starts the view model's use case, whose
 * result goes to PhotosResultHandler.
 */
package app.gallery.external

import androidx.lifecycle.viewModelScope

import app.gallery.external2.ExternalGalleryState

import com.weldevo.bestmirror.features.gallery.external.presentation.ExternalGalleryViewModel

import kotlinx.coroutines.CoroutineScope

class ReadWritePermissionUpdate(private val viewModel: ExternalGalleryViewModel,
    private val granted: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.updateState(ReadWritePermissionReducer(granted))
        // Photos can only be read once the permission has been granted
        if (granted) {
            // Runs in viewModelScope rather than the passed scope, so the loading is tied to the
            // view model's lifetime.
            viewModel.useCase.execute(Unit,
                viewModel.viewModelScope,
                PhotosResultHandler(viewModel)
            )
        }
    }

    private class ReadWritePermissionReducer(private val granted: Boolean) : (ExternalGalleryState) -> ExternalGalleryState {

        override fun invoke(state: ExternalGalleryState): ExternalGalleryState {
            return state.copy(
                isReadWritePermissionGranted = granted
            )
        }
    }
}
