package report

/** The report flow's shared state: the name of the reported user. */
data class ReportState(val reportedUser: String) : ReportUiState {
    override val name: String get() = reportedUser
}
