package gallery.data

import app.repository.StickerListFlow
import com.weldevo.bestmirror.core.data.remote.dto.StickerRemote
import models.Sticker

/**
 * Unlike frames, sticker details are saved by String id and event rather than synced.
 */
interface StickerRepository {

    fun getLocalDataSource(): StickerListFlow

    suspend fun fetchStickerDetail(id: String, event: String): Sticker
    suspend fun saveStickerDetail(id: String, event: String)
    suspend fun saveSticker(sticker: Sticker)
    suspend fun getRemoteStickers(): List<StickerRemote>
    suspend fun convertSticker(sticker: Sticker): Sticker
}
