/*
 * Adapts PhotoCacheDao to MirrorLocalDataSource by exposing photos as a converted flow and adding
 * or removing cached records.
 */
package app.repository

import com.weldevo.bestmirror.core.data.local.room.model.PhotoCached
import cache.dao.PhotoCacheDao
import gallery.data.MirrorLocalDataSource

// Implementation of the MirrorLocalDataSource interface.
class PhotoRepositoryImpl(
    private val photoDao: PhotoCacheDao
) : MirrorLocalDataSource {

    /**
     * Each DAO list emission is mapped to Photo models.
     */
    override fun getDao() = PhotosFlow(photoDao.getAllPhotos())

    override suspend fun updateMirror(id: Int) {
        // Deletes only when the id exists; otherwise nothing happens.
        photoDao.getPhoto(id)?.let { photoDao.deletePhoto(it.id) }
    }

    override suspend fun deleteMirror(mirror: String) {
        // Inserts a record holding just the path.
        photoDao.insertPhoto(
            PhotoCached(
                path = mirror
            )
        )
    }


}
