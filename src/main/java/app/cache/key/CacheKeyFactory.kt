/*
 * Contract that turns a value plus Coil request options into a string cache key.
 */
package app.cache.key

import coil.request.Options as CacheKeyContext

interface CacheKeyFactory<T : Any> {
    fun buildKey(value: T, keyContext: CacheKeyContext): String
}
