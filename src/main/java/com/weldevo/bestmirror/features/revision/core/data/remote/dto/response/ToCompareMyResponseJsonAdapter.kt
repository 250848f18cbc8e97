/*
 * Reads and writes the object that wraps one ToCompareMyRemote under "data". The inner object is
 * handed to whatever adapter Moshi supplies for that type. fromJson accepts keys in any order,
 * skips all others, and requires "data" to be present and non-null; toJson writes only that key.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ToCompareMyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ToCompareMyResponse>() {

    /**
     * With a single known key, selectName returns 0 for "data" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<ToCompareMyRemote> = moshi.adapter<ToCompareMyRemote>(
        ToCompareMyRemote::class.java,
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): ToCompareMyResponse {
        var data: ToCompareMyRemote? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under "data" fails here. A missing "data" key instead fails at
                    // construction below.
                    data = dataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace must be consumed before the missing-key check, so the reader stays
        // aligned even on the failure path.
        reader.endObject()
        return ToCompareMyResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ToCompareMyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 41 is the length of GeneratedJsonAdapter(ToCompareMyResponse): 20 + 1 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ToCompareMyResponse")
        append(')')
    }
}
