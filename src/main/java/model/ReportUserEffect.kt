package model

/** One-off things the report-user screen does. */
sealed interface ReportUserEffect {
    object Close : ReportUserEffect
    object ShowLoading : ReportUserEffect
    object ShowSuccess : ReportUserEffect
    object ShowOffline : ReportUserEffect
}
