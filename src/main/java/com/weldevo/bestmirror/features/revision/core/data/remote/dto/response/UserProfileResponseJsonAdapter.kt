/*
 * Unwraps the profile response {"user": {...}} into UserProfileResponse and writes it back the
 * same way. The inner object is delegated to the UserRemote adapter Moshi provides. Any other
 * top-level key is skipped, and a missing or null user throws JsonDataException.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.UserRemote

class UserProfileResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserProfileResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("user")

    /**
     * Resolved from the Moshi instance at construction. Errors inside the nested user object are
     * raised by that adapter during fromJson.
     */
    private val userAdapter: JsonAdapter<UserRemote> =
        moshi.adapter(UserRemote::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): UserProfileResponse {
        var user: UserRemote? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // user is checked only after endObject, so extra keys before or after it do not matter.
        return UserProfileResponse(user = user ?: throw Util.missingProperty("user", "user", reader))
    }

    override fun toJson(writer: JsonWriter, value: UserProfileResponse?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserProfileResponse)"
}
