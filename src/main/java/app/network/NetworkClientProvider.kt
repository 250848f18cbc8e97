package app.network

import app.user.JwtStorage
import app.user.Tokens
import com.squareup.moshi.Moshi
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.response.AuthRefreshResponse
import javax.inject.Inject
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class NetworkClientProvider @Inject constructor(
    private val clientBuilder: OkHttpClient.Builder,
    private val moshi: Moshi,
    private val userAuthRepository: JwtStorage
) {
    /**
     * Built on first access, so builder settings made before then still apply.
     */
    val client: Lazy<OkHttpClient> = lazy { clientBuilder.build() }

    /**
     * The moshi.adapter result is computed once, on first use.
     */
    val authRefreshService = lazy {
        moshi.adapter(
            AuthRefreshResponse::class.java
        )
    }

    /**
     * The access token to send with a request to [requestUrl]. An expired token is first traded,
     * with the refresh token, for a new pair at the same host, and the new pair is stored. Null
     * when there is no session or the trade fails.
     */
    @Synchronized
    fun getValidToken(requestUrl: HttpUrl): String? {
        if (!userAuthRepository.isExpired()) return userAuthRepository.getToken()
        val refreshToken = userAuthRepository.getRefreshToken() ?: return null
        val request = Request.Builder()
            .url(requestUrl.newBuilder().encodedPath(REFRESH_PATH).query(null).build())
            .post(
                JSONObject().put("refreshToken", refreshToken).toString()
                    .toRequestBody("application/json".toMediaType())
            )
            .build()
        client.value.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null
            val tokens = authRefreshService.value.fromJson(response.body!!.source()) ?: return null
            userAuthRepository.saveTokens(Tokens(tokens.accessToken, tokens.refreshToken))
            return tokens.accessToken
        }
    }

    companion object {
        private const val REFRESH_PATH: String = "/auth/refresh-token"
    }
}
