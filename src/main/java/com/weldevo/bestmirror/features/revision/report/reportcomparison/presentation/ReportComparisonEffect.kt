package com.weldevo.bestmirror.features.revision.report.reportcomparison.presentation

/** One-off things the report-comparison screen is told to do. The view model sends none yet. */
sealed interface ReportComparisonEffect

/** Follows the view model's effects while the collecting scope lives; none of them asks anything of the screen. */
internal suspend fun ReportComparisonViewModel.collectEffects() = effects.collect { }
