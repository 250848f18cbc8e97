/*
 * Acts as a callback for a repository result: on success it collects the photo flow and writes
 * each new list into the view model state as Photo items.
 */
package app.gallery.external

import app.core.coroutines.launchIO
import photos.ExternalPhoto
import app.gallery.model.Photo
import com.weldevo.bestmirror.features.gallery.external.presentation.ExternalGalleryViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class PhotosResultHandler(private val viewModel: ExternalGalleryViewModel) :
    (Result<Flow<List<ExternalPhoto>>>) -> Unit {
    override fun invoke(result: Result<Flow<List<ExternalPhoto>>>) {
        result.onSuccess { photos ->
            viewModel.launchIO {
                // Equal lists in a row are skipped, and a failed result leaves the state
                // unchanged.
                photos.distinctUntilChanged().collect { ls ->
                    viewModel.updateState {
                        it.copy(photos = ls.map(::Photo))
                    }
                }
            }
        }
    }
}
