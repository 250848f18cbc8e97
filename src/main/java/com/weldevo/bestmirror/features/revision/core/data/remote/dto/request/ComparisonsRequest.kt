/*
 * Carries a toCompare id and an integer answer; ComparisonsRequestJsonAdapter maps them between
 * JSON and these properties.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Suppress("ConstructorParameterNaming")
data class ComparisonsRequest(
    @Json(name = "toCompare")
    val toCompareId: Long,
    @Json(name = "answer")
    val answer: Int,
)
