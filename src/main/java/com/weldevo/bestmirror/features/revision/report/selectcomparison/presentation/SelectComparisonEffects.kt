package com.weldevo.bestmirror.features.revision.report.selectcomparison.presentation

import androidx.navigation.fragment.findNavController
import com.weldevo.bestmirror.R
import ip.NavigateToReport
import kotlinx.coroutines.flow.merge
import kp.NavigateNextPage
import kp.SelectComparisonState

/**
 * Follows the view model's effects while the collecting scope lives: a chosen comparison (tapped,
 * or the selected one on continue) becomes the report flow's, and its report screen opens.
 */
internal suspend fun SelectComparisonToReportViewModel.collectEffects(fragment: SelectComparisonToReportFragment) =
    merge(effect, effectFlow).collect { effect ->
        fragment.reportViewModel.comparisonId = when (effect) {
            is NavigateToReport -> effect.comparison
            NavigateNextPage -> (state.value as SelectComparisonState).comparison
            else -> return@collect
        }
        fragment.findNavController().navigate(R.id.report_comparison_fragment)
    }
