package reportconfirm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionBindingFragment
import core.BaseViewModel
import mvi.UiState

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states are rendered while the view is started. It is told when the user sees it (resumed) and
 * no longer does (paused).
 */
abstract class BaseFragment : RevisionBindingFragment<ViewBinding, UiState>() {

    val binding: ViewBinding get() = heldBinding

    abstract val viewModel: BaseViewModel

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun setupViews()

    abstract fun renderState(state: UiState)

    abstract fun onUserVisible(isVisible: Boolean)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = createBinding(inflater, container)

    override fun onViewsReady() = setupViews()

    override fun stateFlow() = viewModel.state

    override fun onState(state: UiState) = renderState(state)

    override fun onShown(shown: Boolean) = onUserVisible(shown)
}
