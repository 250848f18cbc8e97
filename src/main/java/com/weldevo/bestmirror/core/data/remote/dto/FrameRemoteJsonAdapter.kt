/*
 * Converts FrameRemote to and from a JSON object with the eight keys listed in options. fromJson
 * makes one pass over the object. It matches each key to an index and reads the value into a
 * nullable local, using the adapter for that value type. Only after the object closes does it
 * build the data class, so a key that never appeared is reported at the end. toJson writes all
 * eight keys back in a fixed order.
 */
package com.weldevo.bestmirror.core.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Date

class FrameRemoteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FrameRemote>() {

    /**
     * The position of each name here is the index selectName returns. These positions must stay in
     * step with the numbered branches in fromJson, or values land in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "image_1_name",
        "image_1_url",
        "image_1_thumbnail",
        "paid",
        "sort_order",
        "created_at",
        "updated_at",
    )
    /**
     * Each value type gets one adapter, shared by every field of that type. For example,
     * intAdapter reads both id and sort_order.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "paid")

    /**
     * How created_at and updated_at are parsed and written depends entirely on the Date adapter
     * the given Moshi instance supplies.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "createdAt")

    override fun fromJson(reader: JsonReader): FrameRemote {
        var id: Int? = null
        var name: String? = null
        var url: String? = null
        var thumbnailUrl: String? = null
        var paid: Boolean? = null
        var sortOrder: Int? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null

        reader.beginObject()
        // If a key repeats in the input, the later value overwrites the earlier one. A JSON null
        // for any listed key throws at once, naming both the property and the JSON key.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "image_1_name", reader)
                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "image_1_url", reader)
                3 -> thumbnailUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "thumbnailUrl",
                    "image_1_thumbnail",
                    reader,
                )

                4 -> paid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paid", "paid", reader)
                5 -> sortOrder = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortOrder", "sort_order", reader)
                6 -> createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                7 -> updatedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed. This branch skips the name
                    // and its value, so extra keys in the input are ignored without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A local that is still null here means its key never appeared. The checks run in argument
        // order, so an empty object fails on id first.
        return FrameRemote(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "image_1_name", reader),
            url = url ?: throw Util.missingProperty("url", "image_1_url", reader),
            thumbnailUrl = thumbnailUrl ?: throw Util.missingProperty("thumbnailUrl", "image_1_thumbnail", reader),
            paid = paid ?: throw Util.missingProperty("paid", "paid", reader),
            sortOrder = sortOrder ?: throw Util.missingProperty("sortOrder", "sort_order", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FrameRemote?) {
        // A null value is rejected rather than written as JSON null. Callers that need null output
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("image_1_name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("image_1_url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.name("image_1_thumbnail")
        this.stringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("paid")
        this.booleanAdapter.toJson(writer, value_.paid)
        writer.name("sort_order")
        this.intAdapter.toJson(writer, value_.sortOrder)
        writer.name("created_at")
        this.dateAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        this.dateAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    /**
     * The capacity of 33 is the exact result length: 21 characters of prefix, 11 for FrameRemote
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("FrameRemote")
        append(')')
    }
}
