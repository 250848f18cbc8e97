package app.userdata

import com.weldevo.bestmirror.features.revision.core.data.local.model.ReportedToCompareReasonCached

interface ItemUploader {
    /**
     * Stores the given reasons, replacing rows with the same id and language.
     */
    suspend fun insertAll(items: List<ReportedToCompareReasonCached>)
}
