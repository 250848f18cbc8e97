package app.userdata

import com.weldevo.bestmirror.features.revision.core.data.local.model.ReportedUserReasonCached

interface ItemDeleter {
    /**
     * Stores the given reasons, replacing rows with the same id and language.
     */
    suspend fun insertAll(items: List<ReportedUserReasonCached>)
}
