package model

import mvi.UiEvent

/** What the report-user screen asks of its view model. */
sealed interface ReportUserEvent : UiEvent {
    object Close : ReportUserEvent

    /** Sends the report with the chosen reason option and [reason], the comment written for it. */
    data class Send(val reason: String) : ReportUserEvent

    data class ShowMessage(val message: String) : ReportUserEvent
}
