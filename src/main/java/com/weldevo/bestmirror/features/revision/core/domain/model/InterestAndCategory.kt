package com.weldevo.bestmirror.features.revision.core.domain.model

/**
 * One interest or category name in one language.
 */
data class InterestAndCategory(
    val remoteId: Long,
    val name: String,
    val languageCode: String,
)
