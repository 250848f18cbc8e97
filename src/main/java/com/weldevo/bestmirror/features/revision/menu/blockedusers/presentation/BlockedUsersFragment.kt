/*
 * Runs the blocked-users screen. It inflates the screen binding and binds a dim loading overlay
 * from the same root view, then fills two Compose views with the description and the user list.
 * setupViews starts observing view state in the view lifecycle scope. render shows the overlay
 * while the state reports loading. A result posted under the offline retry key sends a Retry event
 * to the view model.
 */
package com.weldevo.bestmirror.features.revision.menu.blockedusers.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import blockedusersscreen.BaseFragment
import blockedusersstate.BlockedUsersEvent
import blockedusersstate.BlockedUsersState
import com.weldevo.bestmirror.databinding.FragmentBlockedUsersBinding
import com.weldevo.bestmirror.base.extensions.autoCleaned
import com.weldevo.bestmirror.databinding.ViewDimLoadingPartialBinding
import kotlinx.coroutines.launch
import uicontract.UiState
import viewmodelbase.BaseViewModel

class BlockedUsersFragment : BaseFragment() {

    private val viewModel: BlockedUsersViewModel by viewModels()

    // Binding of the dim loading overlay, cleared together with the fragment's view
    private var dimLoadingPartialBinding: ViewDimLoadingPartialBinding by autoCleaned()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentBlockedUsersBinding.inflate(inflater, container, false)
        .also { binding ->
            dimLoadingPartialBinding = ViewDimLoadingPartialBinding.bind(binding.root)
        }

    /**
     * The base loading callback is ignored because loading is shown by the overlay in render
     * instead.
     */
    override fun onLoadingChanged(loading: Boolean) = Unit

    override fun createViewModel(): BaseViewModel = viewModel

    override fun render(viewState: UiState) {
        // The cast expects only BlockedUsersState, so any other UiState type would throw
        // ClassCastException.
        val state = viewState as BlockedUsersState
        dimLoadingPartialBinding.loading.isVisible = state.isLoading
    }

    override fun setupViews(): Unit = with(binding as FragmentBlockedUsersBinding) {
        toolbar.setNavigationOnClickListener { onBackPressed() }
        descriptionView.setContent { DescriptionContent() }
        blockedUsersView.setContent {
            BlockedUsersContent()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            observeViewState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result bundle is ignored, so any result sent under this key triggers a retry.
        setFragmentResultListener("offline_try_again_request_key") { _, _ ->
            viewModel.onEvent(BlockedUsersEvent.Retry)
        }
    }
}
