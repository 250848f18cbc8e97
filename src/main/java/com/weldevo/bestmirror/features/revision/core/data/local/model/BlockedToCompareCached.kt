package com.weldevo.bestmirror.features.revision.core.data.local.model

import androidx.annotation.Keep
import domain.BlockedToCompare
import domain.BlockedToCompareStatus

@Keep
data class BlockedToCompareCached(
    val remoteId: Long,
    val status: BlockedToCompareStatus
) {
    constructor(blockedToCompare: BlockedToCompare): this(
        remoteId = blockedToCompare.remoteId,
        status = blockedToCompare.status
    )

    fun toBlockedToCompare(): BlockedToCompare {
        return BlockedToCompare(
            remoteId = remoteId,
            status = status
        )
    }
}
