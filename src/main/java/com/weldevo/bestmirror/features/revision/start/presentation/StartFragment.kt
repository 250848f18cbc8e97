/*
 * Start screen whose three buttons choose the next destination. Close and skip send Proceed to the
 * view model and open login. Tutorial opens the tutorial screen without sending any event. The
 * parent class is given the binding, the view model and the click wiring through these overrides.
 */
package com.weldevo.bestmirror.features.revision.start.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.databinding.FragmentStartBinding
import dagger.hilt.android.AndroidEntryPoint
import mvi.UiState
import revisionstart.BaseFragment
import startstate.StartEvent

@AndroidEntryPoint
class StartFragment : Hilt_StartFragment() {

    private val viewModel: StartViewModel by viewModels()

    override fun renderState(state: UiState) {
        // The start screen has no state to render.
    }

    fun navigateNext(toLogin: Boolean) {
        if (toLogin) {
            // The event is sent before navigating. The view model handles it in its own coroutine
            // scope, not in this view's lifecycle.
            viewModel.sendEvent(StartEvent.Proceed)
            findNavController().navigate(R.id.action_start_fragment_to_login_fragment)
        } else {
            findNavController().navigate(R.id.action_start_fragment_to_revision_tutorial_fragment)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStartBinding =
        FragmentStartBinding.inflate(inflater, container, false)

    override fun provideViewModel(): StartViewModel = viewModel

    override fun bindClickListeners() = with(binding) {
        close.setOnClickListener { navigateNext(true) }
        tutorial.setOnClickListener { navigateNext(false) }
        skip.setOnClickListener { navigateNext(true) }
    }

    /**
     * The screen has no loading indicator, so loading changes are ignored.
     */
    override fun renderLoading(isLoading: Boolean) {}
}
