package com.weldevo.bestmirror.features.revision.report.presentation

import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.revision.report.presentation.model.ReportArgs
import report.ReportEvent
import report.ReportState
import viewmodel.BaseViewModel

/**
 * Shared by the screens of the report flow (scoped to the report_fragment graph entry): who is
 * reported, which comparison, and the reason written for the report.
 */
class ReportViewModel(
    private val args: ReportArgs,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<ReportState, ReportEvent>(firebaseAnalytics) {

    /** Builds the flow's view model for the arguments the report screen was opened with. */
    fun interface ReportViewModelFactory {
        fun create(args: ReportArgs?): ReportViewModel
    }

    val reportedUserId: Long get() = args.userId

    /** The comparison reported: the card's, or the one chosen on the select-comparison screen. */
    var comparisonId: Long? = args.comparisonId

    var reason: String = ""

    init {
        initialize()
    }

    override fun createInitialState() = ReportState(args.userName)

    /**
     * The report screen's choices open the screens named after them; a comparison is chosen first
     * when none came with the arguments. Deleting the user and blocking and reporting name no
     * screen, so they go nowhere.
     */
    override fun handleEvent(event: ReportEvent) {
        when (event) {
            ReportEvent.BlockUserEvent -> navigate(R.id.block_user_fragment)
            ReportEvent.ReportUserEvent -> navigate(R.id.report_user_fragment)
            ReportEvent.ReportComparisonEvent ->
                navigate(if (comparisonId == null) R.id.select_comparison_to_report_fragment else R.id.report_comparison_fragment)
            ReportEvent.DeleteUserEvent, ReportEvent.BlockAndReportUserEvent -> Unit
        }
    }
}
