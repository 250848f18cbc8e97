package api

import com.weldevo.bestmirror.core.data.remote.dto.StickerRemote
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The sticker list and the sticker image files of the frames server.
 */
interface StickerApi {

    @GET("stickers")
    suspend fun getStickers(): List<StickerRemote>

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody
}
