/*
 * Declares the store of blocked compare revisions kept by id with a status: a single save, a bulk
 * sync and a flow per status.
 */
package app.user

import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompare
import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompareStatus
import kotlinx.coroutines.flow.Flow

interface BlockedToCompareRepository {
    suspend fun saveRevision(status: BlockedToCompareStatus, revisionId: Long)
    suspend fun syncRevisions(revisions: List<BlockedToCompare>)
    fun getAllForStatus(status: BlockedToCompareStatus): Flow<List<BlockedToCompare>>
}
