/*
 * Rewrites an android.resource URI that names a resource by type and entry name into one that
 * carries the numeric id instead, looking the name up in the resources of the authority's package;
 * any other URI maps to null.
 */
package mapping

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options as RequestOptions

class AndroidResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(data: Uri, env: RequestOptions): Uri? {
        return when {
            data.isAndroidResourceUri -> {
                val res = env.context.packageManager
                    .getResourcesForApplication(data.authority.orEmpty())

                val id = res.getIdentifier(
                    data.pathSegments[1],
                    data.pathSegments[0],
                    data.authority.orEmpty()
                )

                // getIdentifier returns 0 when nothing matches, so an unknown name throws
                // IllegalStateException rather than yielding a URI with id 0.
                check(id != 0) { "Invalid android.resource URI: $data" }

                Uri.parse("android.resource://${data.authority}/$id")
            }
            else -> null
        }
    }

    /**
     * Requiring exactly two path segments keeps the indexes 0 and 1 used in map in range.
     */
    private val Uri.isAndroidResourceUri: Boolean
        get() = scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                !authority.isNullOrBlank() &&
                pathSegments.size == 2
}
