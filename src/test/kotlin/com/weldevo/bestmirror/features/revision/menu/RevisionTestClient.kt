/*
 * Builds Retrofit clients of the test server that sign in by refresh token. It also copies such a
 * client's session into the program's own token storage. revisionRetrofit seeds per-token
 * preferences with an access token whose exp claim has long passed, and every request's bearer
 * token comes from getValidToken. signInProgram first makes one request through that client. Only
 * after that does it move the stored tokens into the encrypted preferences from CryptoModule.
 */
package com.weldevo.bestmirror.features.revision.menu

import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.network.NetworkClientProvider
import app.security.CryptoModule
import app.user.JwtStorageImpl
import app.user.Tokens
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import java.util.Date
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** A Retrofit client of the revision server stand-in at [url], signed in as the owner of [refreshToken]. */
fun revisionRetrofit(url: String, refreshToken: String): Retrofit {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // Dates are read and written as RFC 3339 strings, and nullSafe lets null dates pass through.
    val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()
    // The preferences are named after the refresh token. Clients for different users keep separate
    // sessions, while two clients for the same token share one.
    val storage = JwtStorageImpl(context.getSharedPreferences("jwt-$refreshToken", Context.MODE_PRIVATE))
    // Header and payload are encoded URL-safe, unpadded and unwrapped, as JWT segments are. exp 1
    // is one second after the epoch, so the token is expired from the start.
    val expired = listOf("""{"alg":"none"}""", """{"exp":1}""").joinToString(".") {
        Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    } + ".sig"
    // Overwrites any session these preferences held, so each call starts again from the expired
    // token.
    storage.saveTokens(Tokens(expired, refreshToken))
    val tokens = NetworkClientProvider(OkHttpClient.Builder(), moshi, storage)
    // Each request's Authorization header is filled at send time from getValidToken for that
    // request's URL.
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        chain.proceed(request.newBuilder().header("Authorization", "Bearer " + tokens.getValidToken(request.url)).build())
    }.build()
    return Retrofit.Builder().baseUrl(url).client(client).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
}

/** Signs the started program's own session in as the owner of [refreshToken], with a session this client gets from [url]. */
fun signInProgram(url: String, refreshToken: String) {
    // The profile itself is unused. The call is made so that the per-token preferences hold the
    // session got through getValidToken.
    runBlocking { revisionRetrofit(url, refreshToken).create(RevisionApi::class.java).getUserProfile() }
    val context = ApplicationProvider.getApplicationContext<Context>()
    val session = JwtStorageImpl(context.getSharedPreferences("jwt-$refreshToken", Context.MODE_PRIVATE))
    // The !! assertions throw if the profile call left no access or refresh token in the per-token
    // preferences.
    JwtStorageImpl(CryptoModule.provideEncryptedPreferences(context)).saveTokens(Tokens(session.getToken()!!, session.getRefreshToken()!!))
}
