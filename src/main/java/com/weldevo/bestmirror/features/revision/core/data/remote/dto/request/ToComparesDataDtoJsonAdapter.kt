/*
 * Converts ToComparesDataDto to and from a JSON object holding a description string and an
 * interestAndCategories array of longs. fromJson reads keys in any order into nullable locals,
 * ignores unknown keys, and requires both fields to be present and non-null. toJson writes them
 * back in a fixed order using the same two adapters.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ToComparesDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ToComparesDataDto>() {

    override fun toString(): String = "GeneratedJsonAdapter(ToComparesDataDto)"

    private val options = JsonReader.Options.of(
        "description",
        "interestAndCategories",
    )

    private val descriptionAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(),
        "description",
    )

    /**
     * Types.newParameterizedType builds List<Long> with boxed Long elements, since a generic list
     * cannot hold the primitive long. Moshi then supplies a collection adapter that reads a JSON
     * array element by element.
     */
    private val interestAndCategoriesAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        kotlin.collections.emptySet(),
        "interestAndCategories",
    )

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): ToComparesDataDto {
        var description: String? = null
        var interestAndCategories: List<Long>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = descriptionAdapter.fromJson(reader)
                    description ?: throw Util.unexpectedNull("description", "description", reader)
                }

                1 -> {
                    // An empty array is accepted and yields an empty list; only a JSON null for
                    // this key is rejected.
                    interestAndCategories = interestAndCategoriesAdapter.fromJson(reader)
                    interestAndCategories ?: throw Util.unexpectedNull(
                        "interestAndCategories",
                        "interestAndCategories",
                        reader,
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"description":"x","interestAndCategories":[1,2]} gives description "x" and ids
        // [1, 2]; dropping description throws missingProperty for it.
        return ToComparesDataDto(
            description = description ?: throw Util.missingProperty("description", "description", reader),
            interestAndCategories = interestAndCategories
                ?: throw Util.missingProperty("interestAndCategories", "interestAndCategories", reader),
        )
    }

    /**
     * Writing a null value throws; wrap the adapter with nullSafe() to emit JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: ToComparesDataDto?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("interestAndCategories")
        interestAndCategoriesAdapter.toJson(writer, value.interestAndCategories)
        writer.endObject()
    }
}
