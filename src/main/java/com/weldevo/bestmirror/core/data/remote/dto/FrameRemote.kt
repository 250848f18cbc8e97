/*
 * Holds one frame record as read from JSON, mapping snake_case keys such as image_1_url onto
 * Kotlin properties. Every property is non-null with no default, so each key must be supplied.
 */
package com.weldevo.bestmirror.core.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class FrameRemote(
    @Json(name = "id") val id: Int,
    @Json(name = "image_1_name") val name: String,
    @Json(name = "image_1_url") val url: String,
    @Json(name = "image_1_thumbnail") val thumbnailUrl: String,
    @Json(name = "paid") val paid: Boolean,
    @Json(name = "sort_order") val sortOrder: Int,
    @Json(name = "created_at") val createdAt: Date,
    @Json(name = "updated_at") val updatedAt: Date,
)
