/*
 * Declares bulk saving of the reasons a user can be reported for.
 */
package app.user

import com.weldevo.bestmirror.features.revision.core.domain.model.ReportedUserReason

interface ReportedUserReasonRepository {
    suspend fun insertAll(reportedReasons: List<ReportedUserReason>)
}
