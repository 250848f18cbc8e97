/*
 * Checks NetworkClientProvider's token refresh against a SharedPreferences-backed JwtStorageImpl.
 * An OkHttp interceptor answers every call with a new token pair and records each request, so the
 * test can count refresh calls and see what was stored.
 */
package app.network

import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.user.JwtStorageImpl
import app.user.Tokens
import com.squareup.moshi.Moshi
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    private val preferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("jwt", Context.MODE_PRIVATE)
    private val requests = mutableListOf<String>()

    /**
     * Builds an unsigned token of three dot-separated parts: a base64url header, a base64url
     * payload holding only exp in epoch seconds, and the literal signature sig.
     */
    private fun jwt(expSeconds: Long): String {
        // URL_SAFE, NO_WRAP and NO_PADDING give the unpadded, single-line base64url form that JWT
        // parts use.
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return part("""{"alg":"none"}""") + "." + part("""{"exp":$expSeconds}""") + ".sig"
    }

    private val fresh = jwt(System.currentTimeMillis() / 1000 + 3600)

    /** Answers the refresh call in place of the backend and records what was sent. */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        // Each request is logged as its path and body text; the refresh call must carry a body, or
        // body!! throws.
        requests += request.url.encodedPath + " " + Buffer().also { request.body!!.writeTo(it) }.readUtf8()
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("""{"accessToken":"$fresh","refreshToken":"r2"}""".toResponseBody("application/json".toMediaType()))
            .build()
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheNewPairStored() {
        val storage = JwtStorageImpl(preferences)
        val provider = NetworkClientProvider(client, Moshi.Builder().build(), storage)
        // exp is 60 seconds in the past, so the stored access token is already expired, while r1
        // is the refresh token.
        storage.saveTokens(Tokens(jwt(System.currentTimeMillis() / 1000 - 60), "r1"))
        val url = "https://revision.example/api/to-compares/for-me?x=1".toHttpUrl()

        assertEquals(fresh, provider.getValidToken(url))
        assertEquals(listOf("""/auth/refresh-token {"refreshToken":"r1"}"""), requests)
        // a new storage reads the saved pair; the fresh token is used without another call
        val reread = JwtStorageImpl(preferences)
        assertEquals("r2", reread.getRefreshToken())
        assertEquals(fresh, NetworkClientProvider(client, Moshi.Builder().build(), reread).getValidToken(url))
        // Still one request: the second provider took the fresh token from storage without
        // refreshing.
        assertEquals(1, requests.size)
    }
}
