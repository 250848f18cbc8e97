/*
 * Exposes a photo list flow, and for a given list of external photos returns a flow of
 * IntentSenderRequest values.
 */
package photos

import photos.repository.PhotoListFlow
import androidx.activity.result.IntentSenderRequest
import kotlinx.coroutines.flow.Flow

interface PhotoProvider {

    val photos: PhotoListFlow

    fun observePhotos(
        externalPhotos: List<ExternalPhoto>
    ): Flow<IntentSenderRequest>
}
