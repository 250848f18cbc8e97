/*
 * Converts ComparisonsRequest to and from a JSON object with the keys toCompare and answer.
 * fromJson collects each key into a nullable local, skips unknown keys, and builds the request
 * only after the object closes, so key order does not matter. toJson writes both keys in a fixed
 * order.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ComparisonsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ComparisonsRequest>() {

    override fun toString(): String = "GeneratedJsonAdapter(ComparisonsRequest)"

    /**
     * Indices here are the selectName results matched in fromJson: toCompare is 0 and answer is 1,
     * so reordering this list requires renumbering the branches.
     */
    private val options = JsonReader.Options.of(
        "toCompare",
        "answer",
    )

    private val toCompareIdAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        kotlin.collections.emptySet(),
        "toCompareId",
    )

    private val answerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        kotlin.collections.emptySet(),
        "answer",
    )

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): ComparisonsRequest {
        var toCompareId: Long? = null
        var answer: Int? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    toCompareId = toCompareIdAdapter.fromJson(reader)
                    // A JSON null fails here with both the Kotlin and JSON names; an absent key
                    // fails later with missingProperty.
                    toCompareId ?: throw Util.unexpectedNull("toCompareId", "toCompare", reader)
                }

                1 -> {
                    answer = answerAdapter.fromJson(reader)
                    answer ?: throw Util.unexpectedNull("answer", "answer", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped whole, nested objects and arrays included, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // If a key appears twice, the last value read is the one used.
        return ComparisonsRequest(
            toCompareId = toCompareId ?: throw Util.missingProperty(
                "toCompareId",
                "toCompare",
                reader,
            ),
            answer = answer ?: throw Util.missingProperty("answer", "answer", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ComparisonsRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("toCompare")
        toCompareIdAdapter.toJson(writer, value.toCompareId)
        writer.name("answer")
        answerAdapter.toJson(writer, value.answer)
        writer.endObject()
    }
}
