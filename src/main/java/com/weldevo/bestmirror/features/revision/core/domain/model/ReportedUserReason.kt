package com.weldevo.bestmirror.features.revision.core.domain.model

/**
 * One reason for reporting a user, in one language.
 */
data class ReportedUserReason(
    val remoteId: Long,
    val name: String,
    val languageCode: String,
)
