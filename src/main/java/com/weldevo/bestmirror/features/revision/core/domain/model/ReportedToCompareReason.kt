package com.weldevo.bestmirror.features.revision.core.domain.model

/**
 * One reason for reporting a comparison, in one language.
 */
data class ReportedToCompareReason(
    val remoteId: Long,
    val name: String,
    val languageCode: String,
)
