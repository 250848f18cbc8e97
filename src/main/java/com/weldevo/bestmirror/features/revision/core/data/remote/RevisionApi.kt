/*
 * Declares the revision backend's Retrofit endpoints as suspend functions: sign-in, init data,
 * comparisons (listing, creating, deleting, reporting) and the user's profile. Retrofit builds the
 * implementation, and each call suspends until the response arrives. With Retrofit's suspend
 * support, a non-2xx response throws HttpException instead of returning. Functions without a
 * return type discard the response body.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote

import com.weldevo.bestmirror.features.revision.core.data.remote.dto.request.ComparisonsRequest
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.request.ReportedToComparesRequest
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.request.ReportedUsersRequest
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.request.ToComparesDataDto
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.request.UserHideRequest
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.response.AuthRefreshResponse
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.response.DataResponse
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.response.ToCompareMyResponse
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.response.ToComparesByUserResponse
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.response.ToComparesForMeResponse
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.response.ToComparesMyResponse
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.response.UserProfileResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The revision backend. Paths are relative to the base URL the client is built with.
 */
interface RevisionApi {

    /** Signs in with a sign-in service's account; body "provider" and "accessToken". */
    @POST("auth/login")
    suspend fun login(@Body request: Map<String, String>): AuthRefreshResponse

    /**
     * Returns the envelope whose DataRemote holds the interests and both report-reason lists.
     */
    @GET("revision-data")
    suspend fun fetchRevisionData(): DataResponse

    @GET("to-compares/for-me")
    suspend fun getToComparesForMe(): ToComparesForMeResponse

    /**
     * Query values go into the URL; for example, limit = 10 and descending = true give
     * to-compares/my?limit=10&descending=true.
     */
    @GET("to-compares/my")
    suspend fun getToComparesMy(
        @Query("limit") limit: Int,
        @Query("descending") descending: Boolean,
    ): ToComparesMyResponse

    /**
     * The data part is encoded by the client's converter. Each MultipartBody.Part carries its own
     * name and headers, so the image parts take no name here.
     */
    @Multipart
    @POST("to-compares")
    suspend fun createToCompare(
        @Part("data") data: ToComparesDataDto,
        @Part firstImage: MultipartBody.Part,
        @Part secondImage: MultipartBody.Part,
    )

    @POST("comparisons")
    suspend fun sendComparison(@Body request: ComparisonsRequest)

    /**
     * The body is a UserHideRequest, which UserHideRequestJsonAdapter writes under the key user.
     */
    @POST("users/hide")
    suspend fun hideUser(@Body request: UserHideRequest)

    /**
     * Returns the signed-in user wrapped under user; UserProfileResponseJsonAdapter unwraps it.
     */
    @GET("users/me")
    suspend fun getUserProfile(): UserProfileResponse

    /** Deletes the signed-in user's account. */
    @DELETE("users/me")
    suspend fun deleteUser()

    /**
     * The id fills the path, so 42 gives to-compares/my/42. deleteToCompareMy uses the same path
     * with DELETE.
     */
    @GET("to-compares/my/{id}")
    suspend fun getToCompareMy(@Path("id") id: Long): ToCompareMyResponse

    @GET("users/{id}/to-compares")
    suspend fun getToComparesByUser(@Path("id") userId: Long): ToComparesByUserResponse

    @POST("reported-users")
    suspend fun reportUser(@Body request: ReportedUsersRequest)

    @POST("reported-to-compares")
    suspend fun reportToCompare(@Body request: ReportedToComparesRequest)

    /** Changes my name and interests; body "username" and "interestAndCategories" (ids). */
    @PUT("users/me")
    suspend fun updateUserProfile(@Body request: Map<String, @JvmSuppressWildcards Any>)

    /** Makes the uploaded image (part "image") my photo. */
    @Multipart
    @PUT("users/me/image")
    suspend fun updateUserImage(@Part image: MultipartBody.Part)

    @DELETE("to-compares/my/{id}")
    suspend fun deleteToCompareMy(@Path("id") id: Long)
    /** Completes the signed-in user: "data" holds username, birthDate and interestAndCategories; the part "files.image" the profile photo. */
    @Multipart
    @POST("users/register")
    suspend fun register(
        @Part("data") data: Map<String, @JvmSuppressWildcards Any?>,
        @Part image: MultipartBody.Part,
    )
}
