/*
 * Builds the sticker repository from a local cache DAO and a remote API. Cached stickers are
 * exposed as a mapped flow, new stickers are inserted into the cache and changed ones are updated
 * there. Sticker images are downloaded into one of two directories, thumbnails or full stickers,
 * through one shared routine that replaces any file with the same name.
 */
package app.repository

import api.StickerApi
import cache.dao.StickerCacheDao
import com.weldevo.bestmirror.core.data.local.room.model.StickerCached
import com.weldevo.bestmirror.core.data.remote.dto.StickerRemote
import gallery.data.StickerRepository
import models.Sticker
import java.io.File
import java.io.FileOutputStream

class StickerRepositoryImpl(
    private val stickerDao: StickerCacheDao,
    private val stickerApi: StickerApi,
    private val stickersDir:File,
    private val stickersThumbnailsDir:File,
) : StickerRepository {
    /**
     * A getter, so each access wraps the DAO's flow in a new StickerListFlow.
     */
    override val localDataSource get() = StickerListFlow(stickerDao.getAllStickers())

    override suspend fun fetchStickerDetail(url: String, filename: String) = downloadAndSaveStickerImage(url, stickersThumbnailsDir, filename)
    override suspend fun saveStickerDetail(url: String, filename: String) = downloadAndSaveStickerImage(url, stickersDir, filename)

    override suspend fun saveSticker(sticker: Sticker) {
        stickerDao.updateSticker(StickerCached(sticker))
    }
    override suspend fun getRemoteStickers(): List<StickerRemote> = stickerApi.getStickers()

    override suspend fun convertSticker(sticker: Sticker) {
        stickerDao.insertSticker(StickerCached(sticker))
    }

    private suspend fun downloadAndSaveStickerImage(url:String, dir:File, filename: String): File {
        val file = File(dir, filename)
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        val response = stickerApi.downloadFile(url)
        // Streams the response body into the file in 8192-byte chunks; use closes both streams
        // even if the copy throws.
        response.byteStream().use { input ->
            FileOutputStream(file).use { output ->
                input.copyTo(output, 8192)
            }
        }
        return file
    }
}
