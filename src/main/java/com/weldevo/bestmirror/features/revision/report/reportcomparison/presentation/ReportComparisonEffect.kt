package com.weldevo.bestmirror.features.revision.report.reportcomparison.presentation

import androidx.navigation.NavController
import com.weldevo.bestmirror.R

/** One-off things the report-comparison screen is told to do. */
sealed interface ReportComparisonEffect {
    /** The report reached the server. */
    data object ShowSuccess : ReportComparisonEffect
}

/** Follows the view model's effects while the collecting scope lives: a sent report shows its confirmation, as a user's report does. */
internal suspend fun ReportComparisonViewModel.collectEffects(navController: NavController) = effects.collect { effect ->
    when (effect) {
        ReportComparisonEffect.ShowSuccess -> navController.navigate(R.id.report_confirm_fragment)
    }
}
