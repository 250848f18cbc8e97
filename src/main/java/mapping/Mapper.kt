/*
 * Contract for converting request data of type T into type V using the request options; null means
 * no result.
 */
package mapping

import coil.request.Options as RequestOptions

interface Mapper<T : Any, V : Any> {

    fun map(data: T, environment: RequestOptions): V?
}
