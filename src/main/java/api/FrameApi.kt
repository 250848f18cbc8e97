package api

import com.weldevo.bestmirror.core.data.remote.dto.FrameRemote
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The frame list and the frame image files of the frames server.
 */
interface FrameApi {

    @GET("frames")
    suspend fun getFrames(): List<FrameRemote>

    @Streaming
    @GET
    suspend fun downloadFrame(@Url imageUrl: String): ResponseBody
}
