package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.BaseViewModel
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionBindingFragment
import mvi.UiState

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states are rendered while the view is started. It is told when it becomes visible (resumed)
 * and hidden (paused).
 */
abstract class BaseFragment : RevisionBindingFragment<ViewBinding, UiState>() {

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun createViewModel(): BaseViewModel

    abstract fun initView()

    abstract fun render(state: UiState)

    abstract fun onVisibilityChanged(visible: Boolean)

    fun requireBinding(): ViewBinding = heldBinding

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = createBinding(inflater, container)

    override fun onViewsReady() = initView()

    override fun stateFlow() = createViewModel().state

    override fun onState(state: UiState) = render(state)

    override fun onShown(shown: Boolean) = onVisibilityChanged(shown)
}
