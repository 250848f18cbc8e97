/*
 * Keys files by path; with includeModifiedTime the key also carries lastModified, so a rewritten
 * file gets a new key.
 */
package app.cache.key

import java.io.File

import coil.request.Options as CacheKeyContext

class FileKeyFactory(
    val includeModifiedTime: Boolean,
) : CacheKeyFactory<File> {
    override fun buildKey(value: File, keyContext: CacheKeyContext): String {
        return if (includeModifiedTime) {
            "$value:${value.lastModified()}"
        } else {
            value.path
        }
    }
}
