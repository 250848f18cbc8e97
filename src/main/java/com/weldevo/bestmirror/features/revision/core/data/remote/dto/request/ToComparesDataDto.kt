/*
 * Pairs a required description with a required list of long ids; ToComparesDataDtoJsonAdapter
 * rejects JSON that lacks either one or holds null for it.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Suppress("ConstructorParameterNaming")
data class ToComparesDataDto(
    @Json(name = "description")
    val description: String,
    @Json(name = "interestAndCategories")
    val interestAndCategories: List<Long>,
)
