package youtubeapi

import com.weldevo.bestmirror.features.youtube.data.remote.YoutubeRemote
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The curated video list of one app, served on https://apis.example/.
 */
interface YoutubeApi {
    @GET("youtube")
    suspend fun fetchYoutubeData(@Query("packageName") packageName: String): Response<YoutubeRemote>
}
