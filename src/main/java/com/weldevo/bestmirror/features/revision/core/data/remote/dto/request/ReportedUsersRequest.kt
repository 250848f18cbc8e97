/*
 * Two long ids, under JSON keys user and reason, that ReportedUsersRequestJsonAdapter maps to
 * userId and reasonId.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Suppress("ConstructorParameterNaming")
data class ReportedUsersRequest(
    @Json(name = "user")
    val userId: Long,
    @Json(name = "reason")
    val reasonId: Long,
)
