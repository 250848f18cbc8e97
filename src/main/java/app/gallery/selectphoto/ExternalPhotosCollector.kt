package app.gallery.selectphoto

import app.viewmodel.launchIO

import com.weldevo.bestmirror.features.revision.common.selectphoto.presentation.SelectPhotoViewModel

import kotlinx.coroutines.flow.Flow

import photos.ExternalPhoto

internal class ExternalPhotosCollector(private val viewModel: SelectPhotoViewModel) :
    (Result<Flow<List<ExternalPhoto>>>) -> Unit {

    override fun invoke(result: Result<Flow<List<ExternalPhoto>>>) {
        // A failed result loads nothing, and the next switch or pick loads the gallery again.
        if (result.isSuccess) {
            // Cannot throw, because isSuccess was checked above.
            val photos = result.getOrThrow()
            launchIO(viewModel, ExternalPhotosLoader(viewModel, photos))
        } else {
            viewModel.isSelectionMode = false
        }
    }
}
