/*
 * Streams the list of external photos. It registers the database's shared observer so that library
 * changes trigger reloads, loads once on the IO dispatcher, and then re-emits every value of the
 * database's photo state.
 */
package app.mediastore

import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import photo.external.ExternalPhotoCached

class GetExternalPhotosJob(private val database: MediaStoreDatabase) {
    fun run(): Flow<List<ExternalPhotoCached>> = flow {
        database.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, database.contentObserver)
        withContext(Dispatchers.IO) {
            database.loadExternalPhotos()
        }
        database.photos.asStateFlow().collect {
            emit(it)
        }
    }.catch {
        database.contentResolver.unregisterContentObserver(database.contentObserver)
    }
}
