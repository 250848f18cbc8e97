/*
 * Holds an owner record from JSON, with required id, username, Date timestamps, age and interest
 * list, while aboutMe and image may be null. interestAndCategories holds Long ids rather than
 * InterestAndCategoryRemote objects.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class OwnerRemote(
    @Json(name = "id") val id: Long,
    @Json(name = "username") val username: String,
    @Json(name = "createdAt") val createdAt: Date,
    @Json(name = "updatedAt") val updatedAt: Date,
    @Json(name = "age") val age: Int,
    @Json(name = "aboutMe") val aboutMe: String?,
    @Json(name = "image") val image: ImageRemote?,
    @Json(name = "interestAndCategories") val interestAndCategories: List<Long>,
)
