/*
 * Backs the blocked-comparison repository by delegating to a RevisionRepository. Domain items are
 * wrapped in cached models before they are written. Reads return a BlockedToCompareFlow, which
 * turns cached rows back into domain items when it is collected.
 */
package app.user

import app.userdata.RevisionRepository
import com.weldevo.bestmirror.features.revision.core.data.local.model.BlockedToCompareCached
import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompare
import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompareStatus

internal class BlockedToCompareRepositoryImpl(
    private val blockedToCompareDao: RevisionRepository,
) : BlockedToCompareRepository {

    override suspend fun saveRevision(
        status: BlockedToCompareStatus,
        revisionId: Long
    ) {
        blockedToCompareDao.saveRevision(
            status = status,
            revisionId = revisionId,
        )
    }

    override suspend fun syncRevisions(
        revisions: List<BlockedToCompare>
    ) {
        // Each domain item becomes one cached model, so the list passed on keeps the input's size
        // and order.
        blockedToCompareDao.syncRevisions(
            revisions = revisions.map {
                BlockedToCompareCached(
                    blockedToCompare = it
                )
            },
        )
    }

    /**
     * Only builds the flow; the cached-to-domain mapping runs when the returned flow is collected.
     */
    override fun getAllForStatus(
        status: BlockedToCompareStatus
    ): BlockedToCompareFlow = BlockedToCompareFlow(
        upstream = blockedToCompareDao.observeRevision(
            status = status,
        )
    )
}
