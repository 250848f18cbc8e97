package app.network

import auth.JwtStorage
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.response.AuthRefreshResponse
import im.z_2
import javax.inject.Inject
import okhttp3.OkHttpClient

class NetworkClientProvider @Inject constructor(
    private val clientBuilder: OkHttpClient.Builder,
    private val moshi: z_2,
    private val userAuthRepository: JwtStorage
) {
    /**
     * Built on first access, so builder settings made before then still apply.
     */
    val client: Lazy<OkHttpClient> = lazy { clientBuilder.build() }

    /**
     * The moshi.a result is computed once, on first use.
     */
    val authRefreshService = lazy {
        moshi.a(
            AuthRefreshResponse::class.java
        )
    }

}
