/*
 * Shows the report-user screen: a Compose ReportUserScreen inside the layout, a toolbar that
 * navigates up, and a send button that turns the shared report reason into a Send event for
 * ReportUserViewModel. State from that view model sets the button's enabled flag and the dim
 * loading overlay. Its one-off effects navigate, show a toast or toggle the overlay. A failed send
 * opens the offline screen, whose retry result comes back through the fragment result listener and
 * repeats the Send with the reason as it is at that moment.
 */
package com.weldevo.bestmirror.features.revision.report.reportuser.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBinding
import base.BaseViewModel
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.base.extensions.autoCleaned
import com.weldevo.bestmirror.databinding.FragmentReportUserBinding
import com.weldevo.bestmirror.databinding.ViewDimLoadingPartialBinding
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModel
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModel.ReportViewModelFactory
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModelImpl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import model.ReportUserEffect
import model.ReportUserEvent
import model.ReportUserState
import mvi.UiState
import ui.BaseFragment
import ui.ReportUserScreen
import ui.observeEvents
import javax.inject.Inject

@AndroidEntryPoint
class ReportUserFragment :
    BaseFragment() {

    private val viewModel: ReportUserViewModel by viewModels()

    @Inject lateinit var reportViewModelFactory: ReportViewModelFactory

    // Shared with the other report screens through the report navigation graph
    private val reportViewModel: ReportViewModel by navGraphViewModels(
        R.id.report_fragment,
        factoryProducer = { ReportViewModelImpl(reportViewModelFactory, null) }
    )

    private var dimLoadingPartialBinding: ViewDimLoadingPartialBinding by autoCleaned()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so it is tied to the fragment's lifecycle rather than its view;
        // the retry reads reportViewModel.reason when the result arrives, not the value from the
        // first send.
        setFragmentResultListener("offline_try_again_request_key") { _, _ ->
            viewModel.onEvent(ReportUserEvent.Send(reportViewModel.reason))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentReportUserBinding.inflate(inflater, container, false).also {
            // The overlay views are bound from the same inflated root, so the report layout itself
            // must contain them.
            dimLoadingPartialBinding = ViewDimLoadingPartialBinding.bind(it.root)
        }

    override fun createViewModel(): BaseViewModel = viewModel

    /**
     * The cast holds because createBinding always inflates a FragmentReportUserBinding.
     */
    override fun initView() = with(requireBinding() as FragmentReportUserBinding) {
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        scrollContent.setContent {
            ReportUserScreen(viewModel)
        }
        send.setOnClickListener { viewModel.onEvent(ReportUserEvent.Send(reason = reportViewModel.reason)) }
        // Effects are collected in the view lifecycle's scope, so collection is cancelled when the
        // fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.observeEvents(::observeEvents) }
        // Makes the with block, and so initView, return Unit instead of the launched Job.
        Unit
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    /**
     * The send button's enabled state and the loading overlay follow the state, never toggled in
     * click handlers; the overlay is also shown by the ShowLoading effect.
     */
    override fun render(state: UiState) {
        with(state as ReportUserState) {
            (requireBinding() as FragmentReportUserBinding).send.isEnabled = sendEnabled
            dimLoadingPartialBinding.loading.isVisible = loading
        }
    }

    /** The view model's one-off effects: closing, the loading overlay, the confirmation, the offline screen. */
    private fun observeEvents(effect: Any) {
        // The effect is untyped: String effects become short toasts, and anything that matches no
        // branch is ignored.
        when (effect) {
            ReportUserEffect.Close -> findNavController().navigateUp()
            ReportUserEffect.ShowLoading -> dimLoadingPartialBinding.loading.isVisible = true
            ReportUserEffect.ShowSuccess -> findNavController().navigate(R.id.report_confirm_fragment)
            is String -> Toast.makeText(requireContext(), effect, Toast.LENGTH_SHORT).show()
            ReportUserEffect.ShowOffline -> {
                // ShowLoading turned the overlay on directly rather than through state, so it is
                // turned off here directly before leaving for the offline screen.
                dimLoadingPartialBinding.loading.isVisible = false
                findNavController().navigate(R.id.action_global_offline_fragment)
            }
        }
    }
}
