/*
 * Keys URIs by their string form; android.resource URIs also get a night-mode suffix, so light and
 * dark variants of one resource are cached apart.
 */
package app.cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

import coil.request.Options as CacheKeyContext

class UriKeyFactory : CacheKeyFactory<Uri> {
    override fun buildKey(value: Uri, keyContext: CacheKeyContext): String {
        return if (value.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Include the night-mode bits of the current ui mode in the key.
            val uiMode = keyContext.context.resources.configuration.uiMode and
                // The mask drops the other uiMode bits, so only a day/night switch changes the
                // key.
                Configuration.UI_MODE_NIGHT_MASK
            "$value-$uiMode"
        } else {
            value.toString()
        }
    }
}
