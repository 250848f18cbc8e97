/*
 * Saves comparison report reasons locally. Each domain reason is wrapped in a
 * ReportedToCompareReasonCached, and the whole list goes to ItemUploader.insertAll in one call, in
 * input order.
 */
package app.user

import app.userdata.ItemUploader
import com.weldevo.bestmirror.features.revision.core.data.local.model.ReportedToCompareReasonCached
import com.weldevo.bestmirror.features.revision.core.domain.model.ReportedToCompareReason

internal class ReportedToCompareReasonRepositoryImpl(
    resourceProvider: ResourceProvider,
    private val reportedToCompareReasonDao: ItemUploader,
) : ReportedToCompareReasonRepository {

    override suspend fun insertAll(reportedReasons: List<ReportedToCompareReason>) {
        reportedToCompareReasonDao.insertAll(
            items = reportedReasons.map { reportedReason ->
                ReportedToCompareReasonCached(reportedToCompareReason = reportedReason)
            }
        )
    }
}
