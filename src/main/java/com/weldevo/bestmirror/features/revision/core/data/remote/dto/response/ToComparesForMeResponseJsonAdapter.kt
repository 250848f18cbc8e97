/*
 * Maps a JSON object with a "data" array of ToCompareForMeRemote items to ToComparesForMeResponse
 * and back. Each element is read and written by the list adapter that Moshi resolves at
 * construction. This class only walks the outer object, so it enforces that "data" exists and is
 * not null and ignores unknown keys.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ToComparesForMeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ToComparesForMeResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The list type is built at runtime because a Class object alone cannot carry the
     * ToCompareForMeRemote type argument.
     */
    private val dataAdapter: JsonAdapter<List<ToCompareForMeRemote>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ToCompareForMeRemote::class.java),
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): ToComparesForMeResponse {
        var data: List<ToCompareForMeRemote>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // "data_" is the property label reported in the error, and "data" is the JSON
                    // key.
                    data = dataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // After endObject, a data value that is still null means the key never appeared, and
        // missingProperty reports it.
        reader.endObject()
        return ToComparesForMeResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Writes {"data": [...]} through the list adapter. A null response is refused, so callers must
     * use nullSafe() for null output.
     */
    override fun toJson(writer: JsonWriter, value_: ToComparesForMeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 45 is the length of GeneratedJsonAdapter(ToComparesForMeResponse): 20 + 1 + 23 + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ToComparesForMeResponse")
        append(')')
    }
}
