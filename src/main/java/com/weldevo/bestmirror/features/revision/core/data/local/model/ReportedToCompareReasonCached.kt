/*
 * Mirrors a ReportedToCompareReason field for field for local storage. It converts in through the
 * secondary constructor and out through toReportedToCompareReason, and both use named arguments,
 * so the two String fields cannot be swapped by argument order.
 */
package com.weldevo.bestmirror.features.revision.core.data.local.model

import androidx.annotation.Keep
import com.weldevo.bestmirror.features.revision.core.domain.model.ReportedToCompareReason

@Keep
data class ReportedToCompareReasonCached(
    val remoteId: Long,
    val name: String,
    val languageCode: String
) {
    constructor(reportedToCompareReason: ReportedToCompareReason): this(
        remoteId = reportedToCompareReason.remoteId,
        name = reportedToCompareReason.name,
        languageCode = reportedToCompareReason.languageCode
    )

    fun toReportedToCompareReason(): ReportedToCompareReason {
        return ReportedToCompareReason(
            remoteId = remoteId,
            name = name,
            languageCode = languageCode
        )
    }
}
