package request

import payload.ReportPayload

/** A report of comparison [comparisonId] with its reason in [payload]. */
data class SendReportRequest(val comparisonId: Long, val payload: ReportPayload)
