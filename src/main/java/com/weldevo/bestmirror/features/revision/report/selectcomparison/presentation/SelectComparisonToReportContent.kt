package com.weldevo.bestmirror.features.revision.report.selectcomparison.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/**
 * The reported user's comparisons to choose from. The view model holds none: they belong to the
 * owner profile's view model (owner graph), which is not in the build yet, so nothing is listed.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun SelectComparisonToReportContent(viewModel: SelectComparisonToReportViewModel) {
    Column {}
}
