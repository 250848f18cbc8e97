/*
 * Holds two long ids, sent as JSON keys toCompare and reason; ReportedToComparesRequestJsonAdapter
 * converts them to comparisonId and reasonId.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Suppress("ConstructorParameterNaming")
data class ReportedToComparesRequest(
    @Json(name = "toCompare")
    val comparisonId: Long,
    @Json(name = "reason")
    val reasonId: Long,
)
