package report

/** The choices of the report screen. */
sealed class ReportEvent {
    object DeleteUserEvent : ReportEvent()
    object BlockUserEvent : ReportEvent()
    object BlockAndReportUserEvent : ReportEvent()
    object ReportUserEvent : ReportEvent()
    object ReportComparisonEvent : ReportEvent()
}
