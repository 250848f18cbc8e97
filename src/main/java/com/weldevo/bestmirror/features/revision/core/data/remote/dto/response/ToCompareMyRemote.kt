/*
 * Holds one comparison item as read from JSON: an id, a description, linked interest and category
 * ids, creation and update times, a blocked flag, two images and an answer count for each image.
 * Every field is required except the two images, which may be JSON null or missing.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.response

import com.weldevo.bestmirror.features.revision.core.data.remote.dto.ImageRemote
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ToCompareMyRemote(
    @Json(name = "id")
    val id: Long,
    @Json(name = "description")
    val description: String,
    @Json(name = "interestAndCategories")
    val interestAndCategories: List<Long>,
    @Json(name = "createdAt")
    val createdAt: Date,
    @Json(name = "updatedAt")
    val updatedAt: Date,
    @Json(name = "blocked")
    val isBlocked: Boolean,
    @Json(name = "firstImage")
    val firstImage: ImageRemote?,
    @Json(name = "secondImage")
    val secondImage: ImageRemote?,
    @Json(name = "firstAnswerCount")
    val firstAnswerCount: Int,
    @Json(name = "secondAnswerCount")
    val secondAnswerCount: Int
)
