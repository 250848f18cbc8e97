/*
 * Shows the confirmation screen after a user is blocked in the report flow. During view setup it
 * posts a fragment result, draws a Compose gradient behind the layout, and puts the blocked user's
 * name in the title. That name comes from the report view model, which lives in the
 * report_fragment navigation graph and not in this fragment. The continue button pops the back
 * stack, and this fragment's own state is observed even though rendering does nothing.
 */
package com.weldevo.bestmirror.features.revision.report.blockuserconfirm.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModel
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModelImpl
import dagger.hilt.android.AndroidEntryPoint
import databinding.BlockUserConfirmBinding
import kotlinx.coroutines.launch
import mvi.UiState
import report.ReportUiState
import confirm.BaseFragment
import javax.inject.Inject

@AndroidEntryPoint
class BlockUserConfirmFragment : BaseFragment() {

    override val viewModel: BlockUserConfirmViewModel by viewModels()
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BlockUserConfirmBinding.inflate(inflater, container, false)

    @Inject
    lateinit var reportViewModelFactory: ReportViewModel.ReportViewModelFactory

    // Shared with the report flow through the report_fragment navigation graph
    private val reportViewModel: ReportViewModel
            by navGraphViewModels(R.id.report_fragment) {
                // This factory lambda runs only when the graph has no ReportViewModel stored yet;
                // otherwise the existing instance is returned.
                ReportViewModelImpl(reportViewModelFactory, null)
            }

    override fun renderState(state: UiState) {

    }

    override fun onUserVisibilityChanged(visible: Boolean) {

    }

    override fun initViews() {
        // The block is done: the feed, listening under this key, reloads without the user.
        setFragmentResult("block_user_confirm_request_key", Bundle())

        with(binding as BlockUserConfirmBinding) {
            gradientView.setContent {
                GradientBackground(modifier = Modifier.fillMaxSize())
            }
            // The report flow's state must be a ReportUiState at this point, or this cast throws.
            val currentReportUserState = reportViewModel.currentState() as ReportUiState
            title.text = getString(
                R.string.block_user_confirm_title,
                currentReportUserState.name
            )
            continueButton.setOnClickListener { findNavController().popBackStack() }
        }

        // The coroutine is cancelled when the fragment's view is destroyed, because it runs in the
        // view lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            observeState()
        }
    }

}
