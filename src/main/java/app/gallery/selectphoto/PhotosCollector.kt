package app.gallery.selectphoto

import app.viewmodel.launchIO

import com.weldevo.bestmirror.features.revision.common.selectphoto.presentation.SelectPhotoViewModel

import models.Photo as GalleryPhoto

import kotlinx.coroutines.flow.Flow

internal class PhotosCollector(private val viewModel: SelectPhotoViewModel) :
    (Result<Flow<List<GalleryPhoto>>>) -> Unit {

    override fun invoke(result: Result<Flow<List<GalleryPhoto>>>) {
        // A failed result loads nothing, and the next switch or pick loads the gallery again.
        if (result.isSuccess) {
            // Cannot throw, because isSuccess was checked above.
            val photos = result.getOrThrow()
            launchIO(viewModel, PhotosLoader(viewModel, photos))
        } else {
            viewModel.isSelectionMode = false
        }
    }
}
