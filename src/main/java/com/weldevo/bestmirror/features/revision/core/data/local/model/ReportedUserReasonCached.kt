/*
 * Storable copy of a ReportedUserReason that converts in through its secondary constructor and
 * back out through toReportedUserReason, and @Keep guards it against code shrinking.
 */
package com.weldevo.bestmirror.features.revision.core.data.local.model

import androidx.annotation.Keep
import com.weldevo.bestmirror.features.revision.core.domain.model.ReportedUserReason

@Keep
data class ReportedUserReasonCached(
    val remoteId: Long,
    val name: String,
    val languageCode: String
) {
    constructor(reportedUserReason: ReportedUserReason): this(
        remoteId = reportedUserReason.remoteId,
        name = reportedUserReason.name,
        languageCode = reportedUserReason.languageCode
    )

    /**
     * Arguments are positional, so they must follow ReportedUserReason's parameter order, and
     * since name and languageCode are both String, swapping them would still compile.
     */
    fun toReportedUserReason(): ReportedUserReason {
        return ReportedUserReason(
            remoteId,
            name,
            languageCode
        )
    }
}
