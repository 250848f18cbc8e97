package gallery.data

import app.repository.StickerListFlow
import com.weldevo.bestmirror.core.data.remote.dto.StickerRemote
import java.io.File
import models.Sticker

/**
 * Like frames, sticker images and thumbnails are downloaded by URL into a named file.
 */
interface StickerRepository {

    val localDataSource: StickerListFlow

    suspend fun fetchStickerDetail(url: String, bucketName: String): File
    suspend fun saveStickerDetail(url: String, bucketName: String): File
    suspend fun saveSticker(sticker: Sticker)
    suspend fun getRemoteStickers(): List<StickerRemote>
    suspend fun convertSticker(sticker: Sticker)
}
