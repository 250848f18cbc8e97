package confirm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.BaseViewModel
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionBindingFragment
import mvi.UiState

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states [observeState] renders. It is told when it becomes visible (resumed) and hidden (paused).
 */
abstract class BaseFragment : RevisionBindingFragment<ViewBinding, UiState>() {

    val binding: ViewBinding get() = heldBinding

    abstract val viewModel: BaseViewModel

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun initViews()

    abstract fun renderState(state: UiState)

    abstract fun onUserVisibilityChanged(visible: Boolean)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = inflateBinding(inflater, container)

    override fun onViewsReady() = initViews()

    override fun onShown(shown: Boolean) = onUserVisibilityChanged(shown)

    /** Renders every state of the view model; suspends while collecting. */
    suspend fun observeState() {
        viewModel.state.collect { renderState(it) }
    }
}
