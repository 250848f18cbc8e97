/*
 * Parses any string into a Uri with Uri.parse, without validating it and never returning null.
 */
package mapping

import android.net.Uri
import coil.request.Options as RequestOptions

class StringToUriMapper : Mapper<String, Uri> {

    override fun map(data: String, env: RequestOptions): Uri {
        return Uri.parse(data)
    }
}
