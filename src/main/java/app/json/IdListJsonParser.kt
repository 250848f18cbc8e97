/*
 * Parses a JSON string holding one array of integers into a List<Long>, and rejects trailing
 * content or a top-level null.
 */
package app.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okio.Buffer

class IdListJsonParser {
    /**
     * The type argument is the boxed Long because a generic List holds objects, not primitives.
     */
    val adapter =
        Moshi.Builder().build().adapter<List<Long>>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType))

    fun fromJson(json: String): List<Long> {
        val buffer = Buffer().writeUtf8(json)
        val reader = JsonReader.of(buffer)
        val value = adapter.fromJson(reader)
        // The adapter is not lenient, so trailing content after the document is an error
        if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
            throw JsonDataException("JSON document was not fully consumed.")
        }

        // A top-level JSON null makes the adapter return null, and this turns that into an
        // IllegalArgumentException.
        return requireNotNull(value)
    }
}
