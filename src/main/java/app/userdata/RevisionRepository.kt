package app.userdata

import app.compare.BlockedToCompareStatus
import kotlinx.coroutines.flow.Flow

interface RevisionRepository {
    /**
     * Emitted revisions may be null, so collectors must handle null.
     */
    fun observeRevision(status: BlockedToCompareStatus): Flow<Long?>
    suspend fun syncRevisions(deletingItems: ArrayList<String>): List<String>
    suspend fun saveRevision(status: BlockedToCompareStatus, revision: Long)
}
