/*
 * Converts between a JSON object with one "data" key and a DataResponse, passing the nested value
 * to the adapter Moshi supplies for DataRemote. fromJson walks the object's keys, keeps the last
 * "data" value it reads and skips all other keys. toJson writes the object back with that single
 * key.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DataResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Looked up once per adapter instance, so reads and writes do not repeat the Moshi lookup.
     */
    private val dataRemoteAdapter: JsonAdapter<DataRemote> =
        moshi.adapter<DataRemote>(DataRemote::class.java, emptySet(), "data")
    override fun fromJson(reader: JsonReader): DataResponse {
        var data: DataRemote? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A "data" key given as JSON null fails here at once, while a "data" key that
                // never appears is only caught after endObject.
                0 -> data = dataRemoteAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
            }
        }
        reader.endObject()
        return DataResponse(
            data = data ?: throw Util.missingProperty(
                "data_",
                "data",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: DataResponse?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        dataRemoteAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * Capacity 34 equals the 21 + 12 + 1 characters appended.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DataResponse").append(')')
    }
}
