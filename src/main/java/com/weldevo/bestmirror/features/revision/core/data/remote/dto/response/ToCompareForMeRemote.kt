/*
 * Holds ten values read from a JSON object whose keys match the property names. Only firstImage
 * and secondImage are nullable, and owner is a required nested OwnerRemote.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto.response

import com.weldevo.bestmirror.features.revision.core.data.remote.dto.ImageRemote
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.OwnerRemote
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * generateAdapter = true lets Moshi load ToCompareForMeRemoteJsonAdapter by name; the Date
 * properties need a Date adapter available to that Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class ToCompareForMeRemote(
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
    @Json(name = "firstImage")
    val firstImage: ImageRemote?,
    @Json(name = "secondImage")
    val secondImage: ImageRemote?,
    @Json(name = "firstAnswerCount")
    val firstAnswerCount: Int,
    @Json(name = "secondAnswerCount")
    val secondAnswerCount: Int,
    @Json(name = "owner")
    val owner: OwnerRemote
)
