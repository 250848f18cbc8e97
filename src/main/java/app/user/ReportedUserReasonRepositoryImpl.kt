/*
 * Saves user report reasons locally. Each domain reason is wrapped in a ReportedUserReasonCached,
 * and the list goes to ItemDeleter.insertAll in one call, in input order.
 */
package app.user

import app.userdata.ItemDeleter
import com.weldevo.bestmirror.features.revision.core.data.local.model.ReportedUserReasonCached
import com.weldevo.bestmirror.features.revision.core.domain.model.ReportedUserReason

internal class ReportedUserReasonRepositoryImpl(
    resourceProvider: ResourceProvider,
    private val reportedUserReasonDao: ItemDeleter,
) : ReportedUserReasonRepository {

    override suspend fun insertAll(reportedReasons: List<ReportedUserReason>) {
        reportedUserReasonDao.insertAll(
            items = reportedReasons.map { reportedReason ->
                ReportedUserReasonCached(reportedUserReason = reportedReason)
            }
        )
    }
}
