package com.weldevo.bestmirror.features.revision.report.presentation

import com.google.firebase.analytics.FirebaseAnalytics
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

    val comparisonId: Long? get() = args.comparisonId

    var reason: String = ""

    init {
        initialize()
    }

    override fun createInitialState() = ReportState(args.userName)
}
