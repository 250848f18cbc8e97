package photos.repository

import app.mediastore.DeleteExternalPhotosJob
import app.mediastore.GetExternalPhotosCompletion
import app.mediastore.GetExternalPhotosJob
import app.mediastore.MediaStoreDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import photo.external.ExternalPhotoCached
import photos.ExternalPhoto
import photos.PhotoProvider

internal class ExternalPhotoRepositoryImpl(
    private val dataSource: MediaStoreDatabase,
) : PhotoProvider {

    override fun getPhotos(): PhotoListFlow {
        // onCompletion runs GetExternalPhotosCompletion on normal end, on error and on
        // cancellation.
        val cachedPhotos = flow(GetExternalPhotosJob(dataSource))
            .onCompletion(GetExternalPhotosCompletion(dataSource))
        return PhotoListFlow(cachedPhotos)
    }

    /**
     * The job runs only when the returned flow is collected, once per collection.
     */
    override fun observePhotos(photos: List<ExternalPhoto>): Flow<Unit> {
        return flow(
            DeleteExternalPhotosJob(
                photos.map {
                    // Only photoId and contentUri carry over to the cached type.
                    ExternalPhotoCached(
                        photoId = it.photoId,
                        contentUri = it.contentUri
                    )
                },
                dataSource
            )
        )
    }
}
