/*
 * Reads and writes UserHideRequest with the Kotlin property userId mapped to the JSON key user, so
 * hideUser sends a body like {"user": 7}.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserHideRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserHideRequest>() {

    /**
     * Only the key user is recognised. A body that uses userId as its key is skipped as unknown
     * and then fails as missing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): UserHideRequest {
        var userId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Util errors name both forms, userId as the property and user as the JSON key, along with
        // the reader path.
        return UserHideRequest(userId = userId ?: throw Util.missingProperty("userId", "user", reader))
    }

    override fun toJson(writer: JsonWriter, value: UserHideRequest?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("user")
        longAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserHideRequest)"
}
