package com.weldevo.bestmirror.features.revision.report.reportcomparison.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Runs [block] in the view model's scope. */
internal fun ReportComparisonViewModel.execute(block: suspend () -> Unit) = viewModelScope.launch { block() }

/**
 * Loading comparison [comparisonId]: the state holds only the reasons, so nothing is loaded into
 * it, and no screen sends the load event.
 */
@Suppress("UNUSED_PARAMETER", "RedundantSuspendModifier")
internal suspend fun ReportComparisonViewModel.loadComparison(comparisonId: Long) = Unit
