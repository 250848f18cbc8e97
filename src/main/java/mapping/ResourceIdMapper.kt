/*
 * Turns an integer resource id into an android.resource URI under the app's own package name, but
 * only when the id resolves in the app's resources; otherwise it maps to null.
 */
package mapping

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import coil.request.Options as RequestOptions

class ResourceIdMapper : Mapper<Int, Uri> {

    override fun map(data: Int, env: RequestOptions): Uri? {
        val context = env.context
        return when {
            context.isValidResId(data) -> Uri.parse("android.resource://${context.packageName}/$data")
            else -> null
        }
    }

    /**
     * getResourceEntryName throws NotFoundException for an unknown id, which is caught and treated
     * as invalid.
     */
    private fun Context.isValidResId(id: Int) =
        try {
            resources.getResourceEntryName(id) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
}
