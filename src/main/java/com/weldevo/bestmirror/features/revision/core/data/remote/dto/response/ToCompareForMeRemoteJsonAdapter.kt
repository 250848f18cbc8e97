/*
 * Reads and writes ToCompareForMeRemote as a flat JSON object of ten keys, with the nested owner
 * handed to Moshi's OwnerRemote adapter. Adapters are looked up once in the constructor and shared
 * where types repeat: one Date adapter for both timestamps, one ImageRemote adapter for both
 * images and one Int adapter for both counts. fromJson collects values into nullable locals in
 * whatever order the keys arrive and builds the object only after endObject. Eight keys must be
 * present and non-null, while the two images may be missing or null.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.response

import com.weldevo.bestmirror.features.revision.core.data.remote.dto.ImageRemote
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.OwnerRemote
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class ToCompareForMeRemoteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ToCompareForMeRemote>() {

    /**
     * The index in this list is what selectName returns, so branch 9 in fromJson means "owner".
     * Reordering the names without renumbering the branches would put values in the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "description", "interestAndCategories", "createdAt", "updatedAt",
        "firstImage", "secondImage", "firstAnswerCount", "secondAnswerCount", "owner"
    )

    private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    private val descriptionAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "description")

    /**
     * Parameterized as a List of boxed Long so that Moshi picks a collection adapter with Long
     * elements.
     */
    private val interestAndCategoriesAdapter: JsonAdapter<List<Long>> = moshi.adapter<List<Long>>(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(),
        "interestAndCategories"
    )

    /**
     * Reused for updatedAt; Moshi cannot build this adapter unless a java.util.Date adapter is
     * available to it.
     */
    private val createdAtAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(), "createdAt")

    private val imageAdapter: JsonAdapter<ImageRemote?> = moshi.adapter<ImageRemote?>(
        ImageRemote::class.java,
        emptySet(),
        "firstImage"
    )

    private val answerCountAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "firstAnswerCount")

    /**
     * Unlike the images, owner is required, so fromJson checks its result for null.
     */
    private val ownerAdapter: JsonAdapter<OwnerRemote> =
        moshi.adapter<OwnerRemote>(OwnerRemote::class.java, emptySet(), "owner")

    /**
     * Keys can arrive in any order, and duplicates keep the last value read.
     */
    override fun fromJson(reader: JsonReader): ToCompareForMeRemote {
        var id: Long? = null
        var description: String? = null
        var interestAndCategories: List<Long>? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var firstImage: ImageRemote? = null
        var secondImage: ImageRemote? = null
        var firstAnswerCount: Int? = null
        var secondAnswerCount: Int? = null
        var owner: OwnerRemote? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value, however deeply nested, keeps extra
                    // keys from breaking parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a required key throws immediately, naming the property
                // and the reader's path.
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> description = descriptionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "description", "description",
                        reader
                    )

                2 -> interestAndCategories = interestAndCategoriesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "interestAndCategories", "interestAndCategories",
                        reader
                    )

                3 -> createdAt = createdAtAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "createdAt", "createdAt",
                        reader
                    )

                4 -> updatedAt = createdAtAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "updatedAt", "updatedAt",
                        reader
                    )

                // There is no null check: absent and null images both become null in the result.
                5 -> firstImage = imageAdapter.fromJson(reader)
                6 -> secondImage = imageAdapter.fromJson(reader)
                7 -> firstAnswerCount = answerCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "firstAnswerCount", "firstAnswerCount",
                        reader
                    )

                8 -> secondAnswerCount = answerCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "secondAnswerCount", "secondAnswerCount",
                        reader
                    )

                // {"owner": null} fails here, while an object with no owner key at all fails later
                // with missingProperty.
                9 -> owner = ownerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("owner", "owner", reader)
            }
        }
        // Consumes the closing brace before validation, so a missing-key error is raised only
        // after the whole object has been read.
        reader.endObject()
        // Each ?: throw turns a required key that was never seen into missingProperty. For
        // example, an object with only "id" fails on description, the first missing argument
        // evaluated.
        return ToCompareForMeRemote(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            description = description ?: throw Util.missingProperty(
                "description", "description",
                reader
            ),
            interestAndCategories = interestAndCategories ?: throw Util.missingProperty(
                "interestAndCategories", "interestAndCategories",
                reader
            ),
            createdAt = createdAt ?: throw Util.missingProperty(
                "createdAt", "createdAt",
                reader
            ),
            updatedAt = updatedAt ?: throw Util.missingProperty(
                "updatedAt", "updatedAt",
                reader
            ),
            firstImage = firstImage,
            secondImage = secondImage,
            firstAnswerCount = firstAnswerCount ?: throw Util.missingProperty(
                "firstAnswerCount", "firstAnswerCount",
                reader
            ),
            secondAnswerCount = secondAnswerCount ?: throw Util.missingProperty(
                "secondAnswerCount", "secondAnswerCount",
                reader
            ),
            owner = owner ?: throw Util.missingProperty("owner", "owner", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ToCompareForMeRemote?) {
        // Writing null is refused; wrap with nullSafe() when a null ToCompareForMeRemote must be
        // emitted.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written in the options order, and null images are passed to the image
        // adapter as well.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("interestAndCategories")
        interestAndCategoriesAdapter.toJson(writer, value_.interestAndCategories)
        writer.name("createdAt")
        createdAtAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        createdAtAdapter.toJson(writer, value_.updatedAt)
        writer.name("firstImage")
        imageAdapter.toJson(writer, value_.firstImage)
        writer.name("secondImage")
        imageAdapter.toJson(writer, value_.secondImage)
        writer.name("firstAnswerCount")
        answerCountAdapter.toJson(writer, value_.firstAnswerCount)
        writer.name("secondAnswerCount")
        answerCountAdapter.toJson(writer, value_.secondAnswerCount)
        writer.name("owner")
        ownerAdapter.toJson(writer, value_.owner)
        writer.endObject()
    }

    /**
     * Capacity 42 equals the 21 + 20 + 1 characters appended.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ToCompareForMeRemote").append(')')
    }
}
