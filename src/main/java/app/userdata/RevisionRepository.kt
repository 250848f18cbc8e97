package app.userdata

import com.weldevo.bestmirror.features.revision.core.data.local.model.BlockedToCompareCached
import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompareStatus
import kotlinx.coroutines.flow.Flow

interface RevisionRepository {
    /**
     * Emits the revisions with the given status, again after every change.
     */
    fun observeRevision(status: BlockedToCompareStatus): Flow<List<BlockedToCompareCached>>
    suspend fun syncRevisions(revisions: List<BlockedToCompareCached>)
    suspend fun saveRevision(status: BlockedToCompareStatus, revisionId: Long)
}
