package blockedusersdomain

import com.weldevo.bestmirror.features.revision.core.data.remote.dto.OwnerRemote
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The revision backend's list of the users I blocked, on the same base URL and signed client as
 * RevisionApi (blocking itself goes through RevisionApi.hideUser).
 */
interface BlockedUsersApi {

    @GET("users/hidden")
    suspend fun getBlockedUsers(): List<OwnerRemote>

    @DELETE("users/hidden/{id}")
    suspend fun unblockUser(@Path("id") userId: Long)
}
