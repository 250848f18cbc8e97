/*
 * Reads and writes OwnerRemote as JSON with Moshi's JsonReader and JsonWriter, one field per known
 * key. fromJson stores each value in a nullable local while walking the object and builds
 * OwnerRemote only after endObject. A required key that is absent fails with missingProperty; one
 * sent as null fails while it is read. toJson writes all eight keys in a fixed order.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class OwnerRemoteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OwnerRemote>() {

    /**
     * selectName returns an option's index, so this order must match the branches in fromJson: 0
     * is id and 7 is interestAndCategories.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "username", "createdAt", "updatedAt", "age", "aboutMe", "image", "interestAndCategories",
    )

    /**
     * Sub-adapters are resolved once, in the constructor; the last argument names the field in
     * Moshi's lookup errors. stringAdapter also serves aboutMe, and dateAdapter also serves
     * updatedAt.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "username")

    /**
     * Moshi has no built-in Date adapter, so the Moshi instance passed in must have one
     * registered, or this constructor throws.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "createdAt")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "age")

    private val imageAdapter: JsonAdapter<ImageRemote> =
        moshi.adapter(ImageRemote::class.java, emptySet(), "image")

    /**
     * Elements use the boxed Long type, because List type arguments must be object types.
     */
    private val idsAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(),
        "interestAndCategories",
    )

    override fun fromJson(reader: JsonReader): OwnerRemote {
        var id: Long? = null
        var username: String? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var age: Int? = null
        var aboutMe: String? = null
        var image: ImageRemote? = null
        var interestAndCategories: List<Long>? = null
        reader.beginObject()
        // A key repeated in the object overwrites the earlier value, since each branch simply
        // reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> username = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("username", "username", reader)
                2 -> createdAt = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                3 -> updatedAt = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                4 -> age = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("age", "age", reader)
                // aboutMe and image may be null or absent.
                5 -> aboutMe = stringAdapter.fromJson(reader)
                6 -> image = imageAdapter.fromJson(reader)
                7 -> interestAndCategories = idsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("interestAndCategories", "interestAndCategories", reader)
                -1 -> {
                    // -1 means an unknown key, which selectName leaves unread. skipName and then
                    // skipValue keep the reader aligned, so an extra "email" key is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only here, after the whole object is read, so the order of
        // keys in the JSON does not matter. For example, a missing age throws JsonDataException
        // naming age.
        reader.endObject()
        return OwnerRemote(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            username = username ?: throw Util.missingProperty("username", "username", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
            age = age ?: throw Util.missingProperty("age", "age", reader),
            aboutMe = aboutMe,
            image = image,
            interestAndCategories = interestAndCategories
                ?: throw Util.missingProperty("interestAndCategories", "interestAndCategories", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: OwnerRemote?) {
        // Follows Moshi's convention: a null OwnerRemote can only be written through nullSafe().
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("createdAt")
        dateAdapter.toJson(writer, value.createdAt)
        writer.name("updatedAt")
        dateAdapter.toJson(writer, value.updatedAt)
        writer.name("age")
        intAdapter.toJson(writer, value.age)
        writer.name("aboutMe")
        stringAdapter.toJson(writer, value.aboutMe)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("interestAndCategories")
        idsAdapter.toJson(writer, value.interestAndCategories)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OwnerRemote)"
}
