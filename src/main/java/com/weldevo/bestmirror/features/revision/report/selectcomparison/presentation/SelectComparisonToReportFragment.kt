/*
 * Shows the step where a comparison is chosen for a report, hosting Compose content that gets both
 * this screen's view model and the owner-graph view model. Rendered state drives only the continue
 * button, which is enabled once the state holds a comparison. Taps on the toolbar navigation go
 * back, and taps on continue become a Continue event for the view model. Effects are collected in
 * the view lifecycle scope once the views are set up.
 */
package com.weldevo.bestmirror.features.revision.report.selectcomparison.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.revision.owner.presentation.OwnerViewModel
import com.weldevo.bestmirror.features.revision.owner.presentation.OwnerViewModelImpl
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModel
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModelImpl
import dagger.hilt.android.AndroidEntryPoint
import ip.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import kp.SelectComparisonEvent
import kp.SelectComparisonState
import lg.BaseViewModel
import mg.UiState
import vh.SelectComparisonToReportBinding

@AndroidEntryPoint
class SelectComparisonToReportFragment : BaseFragment() {

  @Inject
  lateinit var ownerViewModelFactory: OwnerViewModel.OwnerViewModelFactory

  @Inject
  lateinit var reportViewModelFactory: ReportViewModel.ReportViewModelFactory

  /**
   * Fragment-scoped, so unlike the two graph-scoped view models it is recreated with this screen.
   */
  private val viewModel by viewModels<SelectComparisonToReportViewModel>()

  // Scoped to the owner navigation graph so the owner flow shares one instance
  private val ownerViewModel by navGraphViewModels<OwnerViewModel>(R.id.owner_fragment) {
    OwnerViewModelImpl(
      ownerViewModelFactory,
      null
    )
  }

  // Scoped to the report navigation graph so the report flow shares one instance
  internal val reportViewModel by navGraphViewModels<ReportViewModel>(R.id.report_fragment) {
    ReportViewModelImpl(
      reportViewModelFactory,
      null
    )
  }

  override fun renderState(state: UiState) {
    // The cast assumes the view model only produces SelectComparisonState; any other state type
    // throws ClassCastException.
    with(state as SelectComparisonState) {
      with(binding as SelectComparisonToReportBinding) {
        // A null comparison, as in the initial state, keeps the button disabled.
        continueButton.isEnabled = comparison != null
      }
    }
  }

  override fun inflateBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): ViewBinding {
    return SelectComparisonToReportBinding.inflate(inflater, container, false)
  }

  override fun getViewModel(): BaseViewModel {
    return viewModel
  }

  override fun setupViews() {
    (binding as SelectComparisonToReportBinding).apply {
      toolbar.setNavigationOnClickListener {
        clickNavigateBack()
      }
      scrollContent.setContent {
        SelectComparisonToReportContent(viewModel, ownerViewModel)
      }
      continueButton.setOnClickListener {
        viewModel.onEvent(SelectComparisonEvent.Continue)
      }
    }
    // The view lifecycle scope cancels this collection when the fragment's view is destroyed, so a
    // recreated view starts a fresh collector.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.collectEffects(this@SelectComparisonToReportFragment)
    }
  }

  override fun renderLoading(isLoading: Boolean) {}

  private companion object {
    private const val DEFAULT_CONSTANT = 0
  }
}
