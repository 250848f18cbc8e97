package reportcomparison

/** What the report-comparison screen asks of its view model. */
sealed class ReportComparisonEvent {
    data class ReportComparisonLoadEvent(val comparisonId: Long) : ReportComparisonEvent()

    /** Report comparison [comparisonId] for the chosen reason. */
    data class SendReportEvent(val comparisonId: Long) : ReportComparisonEvent()
}
