package com.weldevo.bestmirror.features.revision.report.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.weldevo.bestmirror.features.revision.report.presentation.model.ReportArgs

/** Makes the report flow's view model with [factory] when the graph entry holds none yet. */
class ReportViewModelImpl(
    private val factory: ReportViewModel.ReportViewModelFactory,
    private val args: ReportArgs?,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(args) as T
}
