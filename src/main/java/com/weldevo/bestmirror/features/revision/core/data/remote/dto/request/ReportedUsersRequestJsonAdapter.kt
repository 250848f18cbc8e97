/*
 * Converts ReportedUsersRequest to and from a JSON object with the keys user and reason, both
 * required long ids. fromJson loops over the object's keys, stores each recognised value, skips
 * the rest, and builds the request once the object is closed. toJson emits user and then reason.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportedUsersRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReportedUsersRequest>() {

    override fun toString(): String = "GeneratedJsonAdapter(ReportedUsersRequest)"

    /**
     * selectName returns 0 for user and 1 for reason, matching the when branches in fromJson, and
     * -1 for any other key.
     */
    private val options = JsonReader.Options.of(
        "user",
        "reason",
    )

    /**
     * Used for both userId and reasonId, since both are long values.
     */
    private val userIdAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        kotlin.collections.emptySet(),
        "userId",
    )

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): ReportedUsersRequest {
        var userId: Long? = null
        var reasonId: Long? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId = userIdAdapter.fromJson(reader)
                    userId ?: throw Util.unexpectedNull("userId", "user", reader)
                }

                1 -> {
                    reasonId = userIdAdapter.fromJson(reader)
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

        // Null checks happen in two places: a JSON null throws unexpectedNull inside the loop, and
        // a missing key throws missingProperty here. For example, {"user":5} fails on reasonId.
        return ReportedUsersRequest(
            userId = userId ?: throw Util.missingProperty(
                "userId",
                "user",
                reader,
            ),
            reasonId = reasonId ?: throw Util.missingProperty("reasonId", "reason", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportedUsersRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("user")
        userIdAdapter.toJson(writer, value.userId)
        writer.name("reason")
        userIdAdapter.toJson(writer, value.reasonId)
        writer.endObject()
    }
}
