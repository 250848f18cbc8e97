/*
 * Hosts the revision menu: toolbar back presses and offline changes become RevisionMenuEvents on
 * this fragment's view model. The Compose menu gets both that view model and the activity-scoped
 * MainViewModel's dispatcher, so menu items can trigger app-level events. Each rendered state only
 * toggles a dim loading overlay.
 */
package com.weldevo.bestmirror.features.revision.menu.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.weldevo.bestmirror.base.extensions.autoClean
import com.weldevo.bestmirror.core.app.main.presentation.MainViewModel
import com.weldevo.bestmirror.databinding.FragmentRevisionMenuBinding
import com.weldevo.bestmirror.databinding.ViewDimLoadingPartialBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import menustate.RevisionMenuEvent
import menustate.RevisionMenuState
import revisionmenu.BaseFragment

@AndroidEntryPoint
class RevisionMenuFragment : BaseFragment<FragmentRevisionMenuBinding, RevisionMenuState>() {

    private val viewModel: RevisionMenuViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    private var dimLoadingPartialBinding: ViewDimLoadingPartialBinding by autoClean()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRevisionMenuBinding.inflate(inflater, container, false).apply {
            // Binds the loading overlay from the menu layout's root, so the overlay views must be
            // part of this layout or bind fails; the field is set here before any renderState
            // reads it.
            dimLoadingPartialBinding = ViewDimLoadingPartialBinding.bind(root)
        }

    override fun provideViewModel(): RevisionMenuViewModel =
        viewModel

    fun dispatchEvent(event: RevisionMenuEvent) {
        provideViewModel().dispatchEvent(event)
    }

    override fun setupViews() {
        with(viewBinding) {
            toolbar.setNavigationOnClickListener { dispatchEvent(RevisionMenuEvent.RevisionNavigateBackEvent) }
            menuView.setContent {
                RevisionMenuContent(
                    viewModel = viewModel,
                    dispatchMainEvent = mainViewModel::dispatchEvent
                )
            }
            // Launched in the view lifecycle scope, so collection ends when the view is destroyed
            // and restarts with a new view.
            viewLifecycleOwner.lifecycleScope.launch {
                collectNavigationEvents(mainViewModel)
            }
        }
    }

    override fun renderState(state: RevisionMenuState) {
        dimLoadingPartialBinding.loading.isVisible = state.isLoading
    }

    override fun dispatchOfflineEvent(isOffline: Boolean) {
        // Every offline change re-sends the open event carrying the current flag, letting the view
        // model reload or adjust for connectivity.
        dispatchEvent(RevisionMenuEvent.RevisionMenuOpenEvent(isOffline))
    }
}
