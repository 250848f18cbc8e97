/*
 * Storable copy of a BlockedToCompare. The secondary constructor copies the domain object's
 * remoteId and status, and toBlockedToCompare builds a new domain object from them, so a round
 * trip keeps both values. @Keep stops code shrinking from removing or renaming the class.
 */
package com.weldevo.bestmirror.features.revision.core.data.local.model

import androidx.annotation.Keep
import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompare
import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompareStatus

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
