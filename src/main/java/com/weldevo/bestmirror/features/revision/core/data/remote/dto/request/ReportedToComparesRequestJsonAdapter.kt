/*
 * Converts ReportedToComparesRequest to and from a JSON object whose keys toCompare and reason
 * carry comparisonId and reasonId. Both keys are required and must be non-null. fromJson gathers
 * them in any order, skips unknown keys and checks for presence only after the object ends. toJson
 * writes toCompare and then reason.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportedToComparesRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReportedToComparesRequest>() {

    override fun toString(): String = "GeneratedJsonAdapter(ReportedToComparesRequest)"

    private val options = JsonReader.Options.of(
        "toCompare",
        "reason",
    )

    /**
     * Being the Moshi adapter for the primitive long type, this one adapter reads toCompare and
     * reason alike and writes both back.
     */
    private val comparisonIdAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        kotlin.collections.emptySet(),
        "comparisonId",
    )

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): ReportedToComparesRequest {
        var comparisonId: Long? = null
        var reasonId: Long? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    comparisonId = comparisonIdAdapter.fromJson(reader)
                    // A null for toCompare throws at once, naming the property comparisonId and
                    // the JSON key toCompare.
                    comparisonId ?: throw Util.unexpectedNull(
                        "comparisonId",
                        "toCompare",
                        reader,
                    )
                }

                1 -> {
                    reasonId = comparisonIdAdapter.fromJson(reader)
                    reasonId ?: throw Util.unexpectedNull("reasonId", "reason", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"reason":3,"toCompare":7} yields comparisonId 7 and reasonId 3, while
        // {"toCompare":7} throws missingProperty for reasonId.
        return ReportedToComparesRequest(
            comparisonId = comparisonId ?: throw Util.missingProperty(
                "comparisonId",
                "toCompare",
                reader,
            ),
            reasonId = reasonId ?: throw Util.missingProperty("reasonId", "reason", reader),
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers who want null output wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ReportedToComparesRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("toCompare")
        comparisonIdAdapter.toJson(writer, value.comparisonId)
        writer.name("reason")
        comparisonIdAdapter.toJson(writer, value.reasonId)
        writer.endObject()
    }
}
