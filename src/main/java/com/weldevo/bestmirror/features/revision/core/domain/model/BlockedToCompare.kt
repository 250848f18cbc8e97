package com.weldevo.bestmirror.features.revision.core.domain.model

/**
 * One of my comparisons that the server blocked.
 */
data class BlockedToCompare(
    val remoteId: Long,
    val status: BlockedToCompareStatus,
)
