/*
 * Reads and writes ToCompareByUserRemote as a flat JSON object of ten keys. The constructor asks
 * Moshi once for one adapter per distinct value type, and fromJson and toJson reuse them: one Date
 * adapter serves both timestamps, one ImageRemote adapter serves both images and one Int adapter
 * serves both counts. fromJson gathers each key into a nullable local in any order and builds the
 * object after endObject. Required keys are therefore checked only once the whole object has been
 * consumed.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.response

import com.weldevo.bestmirror.features.revision.core.data.remote.dto.ImageRemote
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class ToCompareByUserRemoteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ToCompareByUserRemote>() {

    /**
     * selectName returns a key's position in this list, so the when branches 0 to 9 in fromJson
     * depend on this exact order; for example, "answer" yields 9 and an unknown key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "description", "interestAndCategories", "createdAt", "updatedAt",
        "firstImage", "secondImage", "firstAnswerCount", "secondAnswerCount", "answer"
    )

    private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    private val descriptionAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "description")

    /**
     * Built as a parameterized List type with boxed Long elements, because Moshi resolves adapters
     * by reflected Java types.
     */
    private val interestAndCategoriesAdapter: JsonAdapter<List<Long>> = moshi.adapter<List<Long>>(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(),
        "interestAndCategories"
    )

    /**
     * Also used for updatedAt; construction fails unless this Moshi instance can supply an adapter
     * for java.util.Date.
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
     * Requests the boxed Integer type so that a JSON null reads back as null instead of failing as
     * it would for primitive int.
     */
    private val answerAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "answer")

    /**
     * Repeated keys overwrite earlier values, because each branch just reassigns its local.
     */
    override fun fromJson(reader: JsonReader): ToCompareByUserRemote {
        var id: Long? = null
        var description: String? = null
        var interestAndCategories: List<Long>? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var firstImage: ImageRemote? = null
        var secondImage: ImageRemote? = null
        var firstAnswerCount: Int? = null
        var secondAnswerCount: Int? = null
        var answer: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unmatched name and its whole value, even a nested object or array,
                    // are skipped so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // A required key given as JSON null fails here with the reader's path, before the
                // rest of the object is read.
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

                // Optional: a JSON null or a missing key leaves null, and a later null for the
                // same key overwrites an earlier image.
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

                // There is no null check, so {"answer": null} and an absent answer both give
                // answer = null.
                9 -> answer = answerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Any required local still null here means its key never appeared. For example, an object
        // lacking "updatedAt" throws missingProperty for updatedAt even if every other key was
        // valid.
        return ToCompareByUserRemote(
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
            answer = answer
        )
    }

    override fun toJson(writer: JsonWriter, value_: ToCompareByUserRemote?) {
        // Null input is rejected; callers that need to write null must wrap this adapter with
        // nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written in the same order as options, including the nullable image and
        // answer values.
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
        writer.name("answer")
        answerAdapter.toJson(writer, value_.answer)
        writer.endObject()
    }

    /**
     * Capacity 43 matches the 21 + 21 + 1 characters appended.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ToCompareByUserRemote").append(')')
    }
}
