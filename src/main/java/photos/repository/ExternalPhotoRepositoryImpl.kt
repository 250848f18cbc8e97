/*
 * Exposes media-store photos as flows. Reading runs GetExternalPhotosJob and wraps its
 * cached-photo flow in PhotoListFlow. Deleting maps the given photos to cached records and runs
 * DeleteExternalPhotosJob inside a flow that emits IntentSenderRequest values.
 */
package photos.repository

import app.mediastore.DeleteExternalPhotosJob
import app.mediastore.GetExternalPhotosCompletion
import app.mediastore.GetExternalPhotosJob
import app.mediastore.MediaStoreDatabase
import androidx.activity.result.IntentSenderRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import photo.external.ExternalPhotoCached
import photos.ExternalPhoto
import photos.PhotoProvider

internal class ExternalPhotoRepositoryImpl(
    private val dataSource: MediaStoreDatabase,
) : PhotoProvider {

    /**
     * Because this is a getter, each access builds a new job and flow. GetExternalPhotosCompletion
     * runs when that flow finishes, fails or is cancelled.
     */
    override val photos: PhotoListFlow get() {
        val cachedPhotos = GetExternalPhotosJob(dataSource).run()
            .onCompletion(GetExternalPhotosCompletion(dataSource))
        return PhotoListFlow(cachedPhotos)
    }

    override fun observePhotos(photos: List<ExternalPhoto>): Flow<IntentSenderRequest> {
        return flow {
            // Nothing runs until the returned flow is collected, and the job emits through the
            // flow's collector.
            DeleteExternalPhotosJob(
                photos.map {
                    // Only id and contentUri carry over to the cached type.
                    ExternalPhotoCached(
                        id = it.id,
                        contentUri = it.contentUri
                    )
                },
                dataSource
            ).run(this)
        }
    }
}
