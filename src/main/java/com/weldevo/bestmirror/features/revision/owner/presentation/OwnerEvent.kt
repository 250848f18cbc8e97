package com.weldevo.bestmirror.features.revision.owner.presentation

import com.weldevo.bestmirror.features.revision.report.presentation.model.ReportArgs
import mvi.UiEvent

/** What the owner screen tells its view model. */
sealed class OwnerEvent : UiEvent {
    /** The offline screen's "try again". */
    object OfflineTryAgain : OwnerEvent()

    /** The toolbar's report item. */
    object OnReportClick : OwnerEvent()

    /** The screen is shown again, with or without a connection. */
    data class ConnectionChanged(val connected: Boolean) : OwnerEvent()
}

/** What the owner screen is asked to do. */
sealed class OwnerNavigation {
    /** Open the report flow about the owner. */
    data class OpenReport(val args: ReportArgs) : OwnerNavigation()

    /** The owner's comparisons could not be loaded: show the offline screen. */
    object ShowOffline : OwnerNavigation()
}
