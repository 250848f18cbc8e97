/*
 * Shows a static delete-confirmation screen with a Compose gradient and a continue button that
 * asks the shared MainViewModel to pop the back stack except the main entry. It plugs into
 * BaseFragment by supplying binding inflation and its own view model, while state rendering and
 * offline changes do nothing.
 */
package com.weldevo.bestmirror.features.revision.menu.deleteconfirm.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.base.BaseViewModel
import com.weldevo.bestmirror.core.app.main.presentation.MainEvent
import com.weldevo.bestmirror.core.app.main.presentation.MainViewModel
import com.weldevo.bestmirror.databinding.FragmentDeleteConfirmBinding
import dagger.hilt.android.AndroidEntryPoint
import deleteconfirm.BaseFragment
import deleteconfirm.DeleteConfirmEvent
import deleteconfirm.DeleteConfirmState

@AndroidEntryPoint
class DeleteConfirmFragment : BaseFragment<FragmentDeleteConfirmBinding, DeleteConfirmState>() {

    companion object {
        const val initialValue = 0
    }

    private val viewModel: DeleteConfirmViewModel by viewModels()

    /**
     * Scoped to the activity, so the pop request reaches the same MainViewModel instance the host
     * activity and other fragments use.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDeleteConfirmBinding.inflate(inflater, container, false)

    override fun provideViewModel(): BaseViewModel<DeleteConfirmState, DeleteConfirmEvent> =
        viewModel

    override fun setupViews() =
        with(viewBinding) {
            gradientView.setContent { DeleteConfirmComposables.Gradient() }
            continueButton.setOnClickListener {
                mainViewModel.dispatchEvent(MainEvent.PopBackStackExceptMainEvent)
            }
        }

    /**
     * No state fields are drawn, so the screen never changes after setupViews.
     */
    override fun renderState(state: DeleteConfirmState) =
        Unit

    override fun dispatchOfflineEvent(isOffline: Boolean) =
        Unit
}
