/*
 * Converts an OkHttp HttpUrl to its string form, and never returns null.
 */
package mapping

import okhttp3.HttpUrl
import coil.request.Options as RequestOptions

class HttpUrlMapper : Mapper<HttpUrl, String> {

    override fun map(data: HttpUrl, env: RequestOptions): String {
        return data.toString()
    }
}
