package request

import payload.ReportPayload

/** A report to send, with the [comment] written for it. */
data class SubmitReport(val comment: String, val payload: ReportPayload)
