package com.weldevo.bestmirror.core.work

import android.content.Context
import app.network.NetworkClientProvider
import app.security.CryptoModule
import app.user.JwtStorageImpl
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import connectivity.NetworkStateProviderImpl
import java.util.Date
import networking.OkHttpModule

/**
 * The revision API as the revision workers call it, built as InitRevisionDataWorker builds it:
 * the session's tokens from the encrypted preferences, refreshed when expired, and calls failing
 * at once while offline.
 */
internal fun createRevisionWorkerApi(context: Context): RevisionApi {
    val sessionStore = JwtStorageImpl(CryptoModule.provideEncryptedPreferences(context))
    val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()
    val tokenService = NetworkClientProvider(OkHttpModule.createClientBuilder(context), moshi, sessionStore)
    val client = OkHttpModule.buildClient(
        OkHttpModule.createClientBuilder(context),
        OkHttpModule.createAuthInterceptor(sessionStore, tokenService),
        OkHttpModule.createNetworkStateInterceptor(NetworkStateProviderImpl(context)),
    )
    return OkHttpModule.createRevisionApi(client, moshi)
}
