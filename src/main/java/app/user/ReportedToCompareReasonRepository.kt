/*
 * Declares bulk saving of the reasons a compare can be reported for.
 */
package app.user

import com.weldevo.bestmirror.features.revision.core.domain.model.ReportedToCompareReason

interface ReportedToCompareReasonRepository {
    suspend fun insertAll(reportedReasons: List<ReportedToCompareReason>)
}
