package mapping

import okhttp3.HttpUrl
import request.RequestOptions

class HttpUrlMapper : Mapper<HttpUrl, String> {

    override fun map(data: HttpUrl, env: RequestOptions): String {
        return data.toString()
    }
}
