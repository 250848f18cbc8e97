/*
 * Builds the revision backend's HTTP stack from static factories. These are a base builder, an
 * offline-check interceptor and an auth-header interceptor, the client put together from them, and
 * the Retrofit API on that client. Each factory takes its inputs as parameters, so the caller
 * decides the wiring.
 */
package networking

import android.content.Context
import app.network.NetworkClientProvider
import app.user.JwtStorage
import com.squareup.moshi.Moshi
import com.weldevo.bestmirror.core.data.remote.ServerSettings
import com.weldevo.bestmirror.features.revision.core.data.remote.NoConnectionException
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import connectivity.NetworkStateProvider
import java.util.concurrent.TimeUnit
import json.adapter.MoshiConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Module of the application component for the revision backend's client and API.
 */
class OkHttpModule {
    companion object {
        /**
         * Connect and read both time out after 30 seconds; other OkHttp defaults stay.
         */
        @JvmStatic
        fun createClientBuilder(context: Context): OkHttpClient.Builder =
            OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)

        /** Sends the session's access token, refreshed first when it has expired. */
        @JvmStatic
        fun createAuthInterceptor(jwtStorage: JwtStorage, tokenService: NetworkClientProvider): Interceptor =
            Interceptor { chain ->
                val request = chain.request()
                // The token is looked up for this request's URL; a null token sends the request
                // unchanged, with no Authorization header.
                val token = tokenService.getValidToken(request.url)
                chain.proceed(
                    if (token == null) request
                    else request.newBuilder().header("Authorization", "Bearer $token").build()
                )
            }

        /** Fails a call at once with [NoConnectionException] while the device is offline. */
        @JvmStatic
        fun createNetworkStateInterceptor(networkStateProvider: NetworkStateProvider): Interceptor =
            Interceptor { chain ->
                if (!networkStateProvider.isNetworkAvailable()) throw NoConnectionException()
                chain.proceed(chain.request())
            }

        /**
         * Application interceptors run in the order added. The offline check comes first, so an
         * offline call throws NoConnectionException before any token is looked up.
         */
        @JvmStatic
        fun buildClient(builder: OkHttpClient.Builder, authInterceptor: Interceptor, networkStateInterceptor: Interceptor): OkHttpClient =
            builder.addInterceptor(networkStateInterceptor).addInterceptor(authInterceptor).build()

        /**
         * Bodies are converted with the given Moshi; Retrofit rejects a base URL whose path does
         * not end in a slash.
         */
        @JvmStatic
        fun createRevisionApi(client: OkHttpClient, moshi: Moshi): RevisionApi =
            Retrofit.Builder()
                .baseUrl(ServerSettings.revisionApiUrl)
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
                .create(RevisionApi::class.java)
    }
}
