package vh

import cache.dao.PhotoCacheDao
import com.weldevo.bestmirror.core.data.local.room.model.PhotoCached
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * The app's own gallery of photos.
 */
class MediaRepository @Inject constructor(private val photoDao: PhotoCacheDao) {

    /**
     * Adds the photo file to the gallery and returns its id there.
     */
    suspend fun addToGallery(path: String): Int? {
        photoDao.insertPhoto(PhotoCached(path = path))
        return photoDao.getAllPhotos().first().firstOrNull { it.path == path }?.id
    }
}
