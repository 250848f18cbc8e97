/*
 * Wraps a byte array in a ByteBuffer without copying, so both share the same contents.
 */
package mapping

import java.nio.ByteBuffer
import coil.request.Options as RequestOptions

class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, env: RequestOptions): ByteBuffer {
        return ByteBuffer.wrap(data)
    }
}
