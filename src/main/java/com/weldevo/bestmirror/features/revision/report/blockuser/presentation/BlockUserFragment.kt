/*
 * Shows the block-user confirmation screen within the report flow. It reads the reported user's
 * name and id from a ReportViewModel shared across the report navigation graph. On confirm, or on
 * an offline retry result, it sends a Block event to its own BlockUserViewModel. It shows a dimmed
 * loading overlay while the state's loading flag is set. When the view model signals completion,
 * it pops itself and opens the block confirmation screen.
 */
package com.weldevo.bestmirror.features.revision.report.blockuser.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import blockuser.BaseFragment
import blockuserstate.BlockUserEvent
import blockuserstate.BlockUserState
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.base.extensions.autoCleaned
import com.weldevo.bestmirror.databinding.FragmentBlockUserBinding
import com.weldevo.bestmirror.databinding.ViewDimLoadingPartialBinding
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModel
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModelImpl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import mvi.UiState

@AndroidEntryPoint
class BlockUserFragment : BaseFragment<FragmentBlockUserBinding, BlockUserViewModel>() {

    @Inject
    lateinit var reportViewModelFactory: ReportViewModel.ReportViewModelFactory

    private val viewModel: BlockUserViewModel by viewModels()

    /**
     * Scoped to the report_fragment navigation graph, so this screen shares the instance held in
     * that graph's scope. The lambda supplies the creation path used only when that scope has no
     * instance yet.
     */
    private val reportViewModel: ReportViewModel by navGraphViewModels(R.id.report_fragment) {
        ReportViewModelImpl(reportViewModelFactory, null)
    }

    /**
     * Assigned in createBinding because the loading overlay is bound from the same root view.
     * autoCleaned manages its lifetime.
     */
    private var dimLoadingPartialBinding: ViewDimLoadingPartialBinding by autoCleaned()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBlockUserBinding.inflate(inflater, container, false).also {
            dimLoadingPartialBinding = ViewDimLoadingPartialBinding.bind(it.root)
        }

    override fun provideViewModel(): BlockUserViewModel = viewModel

    override fun setupViews() {
        with(requireBinding()) {
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
            val name = reportViewModel.currentState().reportedUser
            headerText.text = getString(R.string.block_user_header, name)
            subheaderText.text = getString(R.string.block_user_subheader, name)
            restrictionListView.setContent {
                RestrictionListView()
            }
            // Runs once layout has measured the views. The spacer fills any gap below the content:
            // a 1000px scroll view with 700px of content gets a 300px spacer, and taller content
            // gives 0.
            scrollView.doOnPreDraw {
                spaceView.minimumHeight = (scrollView.height - scrollContent.height).coerceAtLeast(0)
            }
            confirm.setOnClickListener {
                val event = BlockUserEvent.Block(reportViewModel.reportedUserId)
                viewModel.onEvent(event)
            }
            cancel.setOnClickListener { findNavController().popBackStack() }
            // The view model sends an event only after the block request completes, so each one
            // closes this screen, and the block's confirmation takes its place.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.eventsFlow.collect {
                    findNavController().popBackStack()
                    findNavController().navigate(R.id.block_user_confirm_fragment)
                }
            }
        }
    }

    /**
     * Connectivity changes are ignored here; retries after going offline come through the fragment
     * result registered in onCreate.
     */
    override fun onNetworkStateChanged(isOnline: Boolean) = Unit

    override fun render(state: UiState) {
        // The cast only succeeds when the base class passes a BlockUserState. Any other UiState
        // type throws ClassCastException.
        val blockUserState = state as BlockUserState
        dimLoadingPartialBinding.loading.isVisible = blockUserState.loading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retry from the offline screen sends the Block event again for the same reported user
        // id.
        setFragmentResultListener("offline_try_again_request_key") { _, _ ->
            val event = BlockUserEvent.Block(reportViewModel.reportedUserId)
            viewModel.onEvent(event)
        }
    }
}
