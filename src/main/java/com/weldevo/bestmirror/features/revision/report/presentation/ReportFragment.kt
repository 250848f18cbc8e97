/*
 * Builds the report screen's view model from the "report_args" entry of the fragment arguments and
 * turns each toolbar menu or button click into a ReportEvent sent to it. The view model is scoped
 * to the report_fragment navigation graph, so the other report screens in that graph reach the
 * same instance. This screen only sends events and draws nothing from state.
 */
package com.weldevo.bestmirror.features.revision.report.presentation

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.base.extensions.BaseFragment
import com.weldevo.bestmirror.databinding.FragmentReportBinding
import com.weldevo.bestmirror.features.revision.report.presentation.model.ReportArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import report.ReportEvent
import report.ReportState

@AndroidEntryPoint
class ReportFragment :
    BaseFragment<FragmentReportBinding, ReportState, ReportEvent>() {

    @Inject
    lateinit var reportViewModelFactory: ReportViewModel.ReportViewModelFactory

    // Shared with the other report screens through the report navigation graph.
    override val viewModel by navGraphViewModels<ReportViewModel>(R.id.report_fragment) {
        // requireNotNull throws IllegalArgumentException when "report_args" is absent or holds
        // something other than a ReportArgs, so this screen must be opened with those arguments.
        val bundle = requireArguments()
        val args = requireNotNull(
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("report_args", ReportArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("report_args") as? ReportArgs
            }
        )
        ReportViewModelImpl(
            factory = reportViewModelFactory,
            args = args,
        )
    }

    override fun renderState(state: ReportState) = Unit

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentReportBinding.inflate(inflater, container, false)

    @Suppress("unused")
    override fun setLoading(loading: Boolean) = Unit

    override fun bindListeners() {
        with(binding) {
            // Every menu item sends DeleteUserEvent; returning true marks the click as handled.
            toolbar.setOnMenuItemClickListener {
                viewModel.onEvent(ReportEvent.DeleteUserEvent)
                true
            }

            blockUser.setOnClickListener {
                viewModel.onEvent(ReportEvent.BlockUserEvent)
            }

            blockAndReportUser.setOnClickListener {
                viewModel.onEvent(ReportEvent.BlockAndReportUserEvent)
            }

            reportUser.setOnClickListener {
                viewModel.onEvent(ReportEvent.ReportUserEvent)
            }

            reportComparison.setOnClickListener {
                viewModel.onEvent(ReportEvent.ReportComparisonEvent)
            }
        }
    }
}
