/*
 * Wraps a list of ToCompareByUserRemote items under "data"; the list may be empty but not null or
 * missing.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ToComparesByUserResponse(
    @Json(name = "data")
    val data: List<ToCompareByUserRemote>
)
