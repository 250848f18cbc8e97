/*
 * Converts JSON objects to ToCompareMyRemote and back using Moshi's streaming reader and writer.
 * At construction it asks the given Moshi for one delegate adapter per value type, and fields of
 * the same type share a delegate: both dates, both answer counts and both images. fromJson
 * collects each field into a nullable local as its key appears, in any key order, and builds the
 * object only after the closing brace. toJson writes all ten keys in a fixed order. A required
 * field that is JSON null or absent raises the exception that Util builds, which names both the
 * Kotlin property and the JSON key.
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

class ToCompareMyRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ToCompareMyRemote>() {

    /**
     * The order of keys here sets the indices that selectName returns and that the when branches
     * in fromJson match: "id" is 0 and "secondAnswerCount" is 9. Inserting or reordering a key
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "description",
        "interestAndCategories",
        "createdAt",
        "updatedAt",
        "blocked",
        "firstImage",
        "secondImage",
        "firstAnswerCount",
        "secondAnswerCount"
    )

    /**
     * javaPrimitiveType gives the JVM primitive long class, which always exists for Long, so the
     * !! cannot fail. The last argument is only a label that Moshi uses in lookup error messages.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "id"
    )

    private val descriptionAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "description"
    )

    /**
     * The element type is the boxed java.lang.Long because a List type argument cannot be
     * primitive. The parameterized type lets Moshi supply a list adapter that reads each element
     * as a long.
     */
    private val interestAndCategoriesAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(),
        "interestAndCategories"
    )

    /**
     * The same adapter reads and writes both createdAt and updatedAt. The "createdAt" label
     * appears only in lookup errors.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(
        Date::class.java,
        emptySet(),
        "createdAt"
    )

    private val isBlockedAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "isBlocked"
    )

    /**
     * Also used for secondImage, so both images go through one ImageRemote adapter.
     */
    private val firstImageAdapter: JsonAdapter<ImageRemote> = moshi.adapter<ImageRemote>(
        ImageRemote::class.java,
        emptySet(),
        "firstImage"
    )

    /**
     * Shared by firstAnswerCount and secondAnswerCount.
     */
    private val answerCountAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "firstAnswerCount"
    )

    /**
     * Reads exactly one JSON object. Every local starts as null, so after the loop null means the
     * key never appeared (or, for the images, also that it held null). If a key repeats, the later
     * value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ToCompareMyRemote {
        var id: Long? = null
        var description: String? = null
        var interestAndCategories: List<Long>? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var isBlocked: Boolean? = null
        var firstImage: ImageRemote? = null
        var secondImage: ImageRemote? = null
        var firstAnswerCount: Int? = null
        var secondAnswerCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here at once, before the missing-key check
                    // at the end. For example, {"id": null} fails in this branch, while an object
                    // with no "id" key fails only after endObject.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    description = descriptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                }

                2 -> {
                    interestAndCategories = interestAndCategoriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "interestAndCategories",
                            "interestAndCategories",
                            reader
                        )
                }

                3 -> {
                    createdAt = dateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                }

                4 -> {
                    updatedAt = dateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                }

                5 -> {
                    // The error names the Kotlin property isBlocked together with the JSON key
                    // blocked, because the two differ.
                    isBlocked = isBlockedAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isBlocked", "blocked", reader)
                }

                // There is no null check here, so a JSON null or a missing key both leave the
                // image null. This matches the nullable constructor parameter.
                6 -> firstImage = firstImageAdapter.fromJson(reader)
                7 -> secondImage = firstImageAdapter.fromJson(reader)
                8 -> {
                    firstAnswerCount = answerCountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "firstAnswerCount",
                            "firstAnswerCount",
                            reader
                        )
                }

                9 -> {
                    secondAnswerCount = answerCountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "secondAnswerCount",
                            "secondAnswerCount",
                            reader
                        )
                }

                -1 -> {
                    // selectName returns -1 for an unknown key. Skipping both the name and its
                    // whole value, including any nested object or array, leaves the reader on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace, so the caller's reader ends up past this object.
        reader.endObject()
        // A required field that is still null here was never present, so missingProperty is thrown
        // for the first such field in constructor order. The two images pass through as they were
        // read.
        return ToCompareMyRemote(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            description = description
                ?: throw Util.missingProperty("description", "description", reader),
            interestAndCategories = interestAndCategories
                ?: throw Util.missingProperty(
                    "interestAndCategories",
                    "interestAndCategories",
                    reader
                ),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
            isBlocked = isBlocked ?: throw Util.missingProperty("isBlocked", "blocked", reader),
            firstImage = firstImage,
            secondImage = secondImage,
            firstAnswerCount = firstAnswerCount
                ?: throw Util.missingProperty("firstAnswerCount", "firstAnswerCount", reader),
            secondAnswerCount = secondAnswerCount
                ?: throw Util.missingProperty("secondAnswerCount", "secondAnswerCount", reader)
        )
    }

    /**
     * A null value is refused rather than written as JSON null. As the message says, callers that
     * need null output must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ToCompareMyRemote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, and isBlocked is written under "blocked",
        // so fromJson can read this output back.
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("interestAndCategories")
        interestAndCategoriesAdapter.toJson(writer, value_.interestAndCategories)
        writer.name("createdAt")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        dateAdapter.toJson(writer, value_.updatedAt)
        writer.name("blocked")
        isBlockedAdapter.toJson(writer, value_.isBlocked)
        writer.name("firstImage")
        firstImageAdapter.toJson(writer, value_.firstImage)
        writer.name("secondImage")
        firstImageAdapter.toJson(writer, value_.secondImage)
        writer.name("firstAnswerCount")
        answerCountAdapter.toJson(writer, value_.firstAnswerCount)
        writer.name("secondAnswerCount")
        answerCountAdapter.toJson(writer, value_.secondAnswerCount)
        writer.endObject()
    }

    /**
     * Produces GeneratedJsonAdapter(ToCompareMyRemote). The capacity 39 is that label's length: 20
     * + 1 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ToCompareMyRemote")
        append(')')
    }
}
