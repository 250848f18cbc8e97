package remote

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of the image loader's client; requests go out as they are.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
