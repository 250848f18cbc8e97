package mapping

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import coil.request.Options as RequestOptions

class UriToFileMapper : Mapper<Uri, File> {

    override fun map(data: Uri, env: RequestOptions): File? {
        return when {
            // Any URI failing the isFileUri check maps to null.
            !data.isFileUri -> null
            data.scheme != ContentResolver.SCHEME_FILE -> File(data.toString())
            else -> data.path?.let(::File)
        }
    }

    // Only non-asset URIs without a scheme or with the file scheme are mapped.
    private val Uri.isFileUri: Boolean
        get() = !isAssetUri &&
                (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
                path.orEmpty().endsWith('/') &&
                pathSegments.lastOrNull() != null

    /**
     * A file URI whose last segment is android_asset counts as an asset URI and is not mapped.
     */
    private val Uri.isAssetUri: Boolean
        get() = scheme == ContentResolver.SCHEME_FILE &&
                pathSegments.lastOrNull() == "android_asset"
}
