/*
 * Wraps a single ToCompareMyRemote under the JSON key "data", which must be present and non-null.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ToCompareMyResponse(
    @Json(name = "data")
    val data: ToCompareMyRemote
)
