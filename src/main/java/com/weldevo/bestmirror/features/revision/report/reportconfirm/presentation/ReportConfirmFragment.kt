/*
 * Shows the report confirmation screen. It inflates the view binding and fills two Compose views,
 * one of which receives this screen's view model. A tap on the continue button is sent to that
 * view model as an event. Each item the view model's event flow emits pops this screen off the
 * back stack. The report view model is shared through the report navigation graph, so it outlives
 * this screen.
 */
package com.weldevo.bestmirror.features.revision.report.reportconfirm.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import reportconfirm.BaseFragment
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModel
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModel.ReportViewModelFactory
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModelImpl
import dagger.hilt.android.AndroidEntryPoint
import databinding.ReportConfirmBinding
import kotlinx.coroutines.launch
import javax.inject.Inject
import mvi.UiState
import reportconfirm.ReportConfirmEvent
import reportconfirm.ReportConfirmUiState
import services.AppServices

@AndroidEntryPoint
internal class ReportConfirmFragment : BaseFragment() {

    @Inject
    lateinit var reportViewModelFactory: ReportViewModelFactory

    @Inject
    lateinit var appServices: AppServices

    /**
     * Scoped to this fragment, so the instance survives configuration changes but is cleared when
     * the fragment leaves the back stack.
     */
    override val viewModel: ReportConfirmViewModel by viewModels()

    // Shared with the other screens of the report navigation graph.
    private val reportViewModel: ReportViewModel by navGraphViewModels(R.id.report_fragment) {
        // The factory lambda runs only when the graph's store has no instance yet; later screens
        // reuse that instance.
        ReportViewModelImpl(reportViewModelFactory, null)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ReportConfirmBinding.inflate(inflater, container, false)

    override fun setupViews() {
        (binding as ReportConfirmBinding).apply {
            gradientView.setContent {
                ReportConfirmContent()
            }
            checkView.setContent {
                ReportConfirmCheck(viewModel)
            }

            continueButton.setOnClickListener {
                // Continue only changes the view model's state; navigation happens only through
                // the event flow below.
                viewModel.onEvent(ReportConfirmEvent.Continue)
            }

            // Collecting in the view lifecycle scope stops collection when the view is destroyed,
            // so navigation never runs against a dead view.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.event.collect {
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun renderState(state: UiState) {
        // The cast only checks the state's type; a state of another type throws.
        state as ReportConfirmUiState
    }

    override fun onUserVisible(isVisible: Boolean) {}
}
