package blockuser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionBindingFragment
import com.weldevo.bestmirror.base.presentation.isOnline
import kotlinx.coroutines.flow.Flow
import mvi.UiState
import viewmodel.BaseViewModel

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states are rendered while the view is started. Each resume reports whether the device is online.
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel<*, *>> : RevisionBindingFragment<VB, UiState>() {

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun provideViewModel(): VM

    abstract fun setupViews()

    abstract fun render(state: UiState)

    abstract fun onNetworkStateChanged(isOnline: Boolean)

    fun requireBinding(): VB = heldBinding

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = createBinding(inflater, container)

    override fun onViewsReady() = setupViews()

    @Suppress("UNCHECKED_CAST")
    override fun stateFlow() = provideViewModel().uiStateFlow as Flow<UiState>

    override fun onState(state: UiState) = render(state)

    override fun onShown(shown: Boolean) {
        if (shown) onNetworkStateChanged(isOnline())
    }
}
