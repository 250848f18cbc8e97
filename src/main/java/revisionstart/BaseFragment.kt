package revisionstart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.base.presentation.BindingFragment
import mvi.UiState
import viewmodel.BaseViewModel

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states are rendered while the view is started.
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel<UiState, *>> : BindingFragment<VB, UiState>() {

    val binding: VB get() = heldBinding

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun provideViewModel(): VM

    abstract fun bindClickListeners()

    abstract fun renderState(state: UiState)

    abstract fun renderLoading(isLoading: Boolean)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = createBinding(inflater, container)

    override fun onViewsReady() = bindClickListeners()

    override fun stateFlow() = provideViewModel().uiStateFlow

    override fun onState(state: UiState) = renderState(state)
}
