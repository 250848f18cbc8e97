package com.weldevo.bestmirror.features.revision.core.domain.model

import java.util.Date

/**
 * The signed-in revision user.
 */
data class User(
    val remoteId: Long,
    val username: String,
    val isBlocked: Boolean,
    val aboutMe: String?,
    val suspendedUntil: Date?,
    val lastWarning: Date?,
    val image: Image?,
    val interestAndCategories: List<InterestAndCategory>,
    val isSuspended: Boolean,
)
