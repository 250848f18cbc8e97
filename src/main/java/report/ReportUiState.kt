package report

/** The report flow's state as the confirmation screens read it: the reported user's name. */
interface ReportUiState {
    val name: String
}
