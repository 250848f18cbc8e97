/*
 * Reads and writes DataRemote, the revision init data made of interests and two report-reason
 * lists. fromJson walks the object once, keeps each list in a nullable local and builds DataRemote
 * after endObject. All three lists are required, so an absent key or a JSON null throws
 * JsonDataException. An empty array is accepted and yields an empty list. toJson writes the three
 * keys in declaration order.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.InterestAndCategoryRemote

class DataRemoteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DataRemote>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "interestsAndCategories",
        "reportedToCompareReasons",
        "reportedUserReasons",
    )

    /**
     * Built with Types.newParameterizedType because a List<T> type cannot be named by a class
     * literal. Moshi resolves the element adapter when this adapter is constructed.
     */
    private val interestsAdapter: JsonAdapter<List<InterestAndCategoryRemote>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, InterestAndCategoryRemote::class.java),
        emptySet(),
        "interestsAndCategories",
    )

    /**
     * One adapter serves both reason lists, since they share an element type; the
     * reportedToCompareReasons label only shows up in lookup errors.
     */
    private val reasonsAdapter: JsonAdapter<List<ReasonRemote>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ReasonRemote::class.java),
        emptySet(),
        "reportedToCompareReasons",
    )

    override fun fromJson(reader: JsonReader): DataRemote {
        var interests: List<InterestAndCategoryRemote>? = null
        var toCompareReasons: List<ReasonRemote>? = null
        var userReasons: List<ReasonRemote>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index comes from options, so branch 1 is reportedToCompareReasons and branch 2
            // is reportedUserReasons. Reordering the option names without the branches would swap
            // the lists.
            when (reader.selectName(options)) {
                0 -> interests = interestsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("interestsAndCategories", "interestsAndCategories", reader)
                1 -> toCompareReasons = reasonsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reportedToCompareReasons", "reportedToCompareReasons", reader)
                2 -> userReasons = reasonsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reportedUserReasons", "reportedUserReasons", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object holding only interestsAndCategories and reportedUserReasons fails
        // here with missingProperty for reportedToCompareReasons.
        return DataRemote(
            interestsAndCategories = interests
                ?: throw Util.missingProperty("interestsAndCategories", "interestsAndCategories", reader),
            reportedToCompareReasons = toCompareReasons
                ?: throw Util.missingProperty("reportedToCompareReasons", "reportedToCompareReasons", reader),
            reportedUserReasons = userReasons
                ?: throw Util.missingProperty("reportedUserReasons", "reportedUserReasons", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DataRemote?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("interestsAndCategories")
        interestsAdapter.toJson(writer, value.interestsAndCategories)
        writer.name("reportedToCompareReasons")
        reasonsAdapter.toJson(writer, value.reportedToCompareReasons)
        writer.name("reportedUserReasons")
        reasonsAdapter.toJson(writer, value.reportedUserReasons)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DataRemote)"
}
