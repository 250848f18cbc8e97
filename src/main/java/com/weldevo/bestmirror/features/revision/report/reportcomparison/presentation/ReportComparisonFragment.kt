/*
 * Lets the user pick a listed item and send a report about it for the comparison held in the
 * shared report view model. Compose content bound to ReportComparisonViewModel draws the list, and
 * that view model's state enables the send button and shows the dim loading overlay. Its effects
 * are collected with the nav controller. Send clicks and a retry result from the offline screen
 * both go through sendReport, which reads the comparison id from the graph-scoped ReportViewModel.
 */
package com.weldevo.bestmirror.features.revision.report.reportcomparison.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.base.extensions.BaseFragment
import com.weldevo.bestmirror.base.extensions.autoCleanedValue
import com.weldevo.bestmirror.databinding.FragmentReportComparisonBinding
import com.weldevo.bestmirror.databinding.ViewDimLoadingPartialBinding
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModel
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModelImpl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import reportcomparison.ReportComparisonEvent
import reportcomparison.ReportComparisonState
import javax.inject.Inject

@AndroidEntryPoint
class ReportComparisonFragment :
    BaseFragment<FragmentReportComparisonBinding, ReportComparisonState, ReportComparisonEvent>() {

    @Inject
    lateinit var reportViewModelFactory: ReportViewModel.ReportViewModelFactory

    override val viewModel by viewModels<ReportComparisonViewModel>()

    // Shared with the other report screens through the report navigation graph.
    private val reportViewModel by navGraphViewModels<ReportViewModel>(R.id.report_fragment) {
        ReportViewModelImpl(
            factory = reportViewModelFactory,
            args = null,
        )
    }

    private var dimLoadingPartialBinding: ViewDimLoadingPartialBinding by autoCleanedValue()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the listener is in place before a result for this key arrives;
        // each result retries the send.
        setFragmentResultListener("offline_try_again_request_key") { _, _ ->
            sendReport()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentReportComparisonBinding.inflate(inflater, container, false)
            .also { dimLoadingPartialBinding = ViewDimLoadingPartialBinding.bind(it.root) }

    override fun renderState(state: ReportComparisonState) {
        binding.send.isEnabled = state.isSendEnabled
        dimLoadingPartialBinding.loading.isVisible = state.isLoading
    }

    override fun bindListeners() {
        with(binding) {
            toolbar.setNavigationOnClickListener {
                onNavigationClick()
            }
            scrollContent.setContent { ComparisonContent(viewModel) }
            send.setOnClickListener {
                sendReport()
            }
        }

        // Launched in the view lifecycle scope, so effect collection stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.collectEffects(findNavController())
        }
    }

    @Suppress("unused")
    override fun setLoading(loading: Boolean) = Unit

    private fun sendReport() {
        // Throws IllegalArgumentException with SEND_REPORT_ERROR when the shared view model has no
        // comparison id; the id is converted with toLong for the event.
        val comparisonId = requireNotNull(reportViewModel.comparisonId) { SEND_REPORT_ERROR }
        viewModel.onEvent(ReportComparisonEvent.SendReportEvent(comparisonId.toLong()))
    }

    private companion object {
        const val SEND_REPORT_ERROR = "send report was called but not provide comparison id"
    }
}
