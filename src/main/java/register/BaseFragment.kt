package register

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionBindingFragment
import com.weldevo.bestmirror.base.presentation.isOnline
import viewmodel.BaseViewModel

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states are rendered while the view is started. Each resume reports whether the device is online.
 */
abstract class BaseFragment<VB : ViewBinding, S, VM : BaseViewModel<S, *>> : RevisionBindingFragment<VB, S>() {

    val binding: VB get() = heldBinding

    abstract val viewModel: VM

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initViews()

    abstract fun render(state: S)

    abstract fun onConnectionChanged(isConnected: Boolean)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = createBinding(inflater, container)

    override fun onViewsReady() = initViews()

    override fun stateFlow() = viewModel.uiStateFlow

    override fun onState(state: S) = render(state)

    override fun onShown(shown: Boolean) {
        if (shown) onConnectionChanged(isOnline())
    }
}
