package payload

/** A report: the reason [mirrorId] (named [mirrorName]) given against the user [requestId]. */
data class ReportPayload(val mirrorId: Long, val mirrorName: String, val requestId: Long)
