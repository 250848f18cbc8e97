/*
 * Inflates the splash layout and turns each splash event from the view model into navigation:
 * ShowStart leads on through navigateFromSplash, and ShowOffline opens the offline screen. Because
 * the view model's event flow replays its last event, a view created after the event was sent
 * still receives it and navigates.
 */
package com.weldevo.bestmirror.features.revision.splash.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import kotlinx.coroutines.launch
import navigation.MainNavigation
import revisionsplash.BaseFragment
import splashstate.SplashEvent

class RevisionSplashFragment : BaseFragment() {

    private val viewModel: RevisionSplashViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_revision_splash, container, false)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed, and a new view starts a fresh collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.event.collect { event ->
                when (event) {
                    is SplashEvent.ShowStart -> findNavController().navigateFromSplash()
                    is SplashEvent.ShowOffline -> findNavController()
                        .navigateFromSplashToOfflineFragment()
                }
            }
        }
    }

    override fun setupMainNavigation() {
        // A detached fragment has no activity, so setup is skipped. The cast assumes the host is
        // MainActivity and throws ClassCastException for any other host.
        val activity = activity ?: return
        (activity as MainActivity).apply {
            MainNavigation.setup(navigationState(), this)
        }
    }
}
