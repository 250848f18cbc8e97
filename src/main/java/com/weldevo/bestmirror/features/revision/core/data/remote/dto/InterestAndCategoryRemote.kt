/*
 * Holds an interest or category entry from JSON, whose name is a string-to-string map and whose
 * timestamps are kept as raw strings.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestAndCategoryRemote(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: Map<String, String>,
    @Json(name = "createdAt") val createdAt: String,
    @Json(name = "updatedAt") val updatedAt: String
)
