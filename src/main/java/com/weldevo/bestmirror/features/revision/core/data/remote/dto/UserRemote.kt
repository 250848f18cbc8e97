package com.weldevo.bestmirror.features.revision.core.data.remote.dto

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * A user as the revision API sends it; read and written by UserRemoteJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class UserRemote(
    val id: Long,
    val username: String,
    val provider: String,
    val isConfirmed: Boolean,
    val isBlocked: Boolean,
    val createdAt: Date,
    val updatedAt: Date,
    val birthDate: Date?,
    val aboutMe: String?,
    val suspendedUntil: Date?,
    val lastWarning: Date?,
    val image: ImageRemote?,
    val interestAndCategories: List<Long>,
    val sexualOrientations: List<Long>,
    val interestedGenders: List<Long>,
    val gender: Long?,
    val isSuspended: Boolean,
)
