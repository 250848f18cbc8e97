/*
 * Reads and writes InterestAndCategoryRemote as JSON, where all four fields are required. fromJson
 * matches each key against a fixed option table and parses its value with an adapter for that
 * type. It skips unknown keys and builds the object only after the object closes, so keys may
 * arrive in any order. A null value throws unexpectedNull as soon as it is read. A key that never
 * appears throws missingProperty, checked in the order id, name, createdAt, updatedAt. toJson
 * writes the fields back in that same order.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InterestAndCategoryRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InterestAndCategoryRemote>() {
    /**
     * Positions 0 to 3 drive the when branches in fromJson, so reordering this list alone would
     * put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
            "createdAt", "updatedAt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Built from a parameterized MutableMap type so Moshi resolves a map adapter with String keys
     * and values; for example, {"en":"Art"} becomes a one-entry map.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
            String::class.java, String::class.java), emptySet(), "name")

    /**
     * Shared by createdAt and updatedAt, which are not converted to dates and stay as the strings
     * received.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "createdAt")

    public override fun fromJson(reader: JsonReader): InterestAndCategoryRemote {
        var id: Int? = null
        var name: Map<String, String>? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                // A null name object fails here, but an empty object {} is accepted as an empty
                // map.
                1 -> name = this.mapOfStringStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                2 -> createdAt = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("createdAt", "createdAt", reader)
                3 -> updatedAt = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("updatedAt", "updatedAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InterestAndCategoryRemote(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: InterestAndCategoryRemote?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("name")
        this.mapOfStringStringAdapter.toJson(writer, value.name)
        writer.name("createdAt")
        this.stringAdapter.toJson(writer, value.createdAt)
        writer.name("updatedAt")
        this.stringAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("InterestAndCategoryRemote").append(')')
    }
}
