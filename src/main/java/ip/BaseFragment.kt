package ip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionBindingFragment
import lg.BaseViewModel
import mg.UiState

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states are rendered while the view is started.
 */
abstract class BaseFragment : RevisionBindingFragment<ViewBinding, UiState>() {

    val binding: ViewBinding get() = heldBinding

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun getViewModel(): BaseViewModel

    abstract fun setupViews()

    abstract fun renderState(state: UiState)

    abstract fun renderLoading(isLoading: Boolean)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = inflateBinding(inflater, container)

    override fun onViewsReady() = setupViews()

    override fun stateFlow() = getViewModel().state

    override fun onState(state: UiState) = renderState(state)

    fun clickNavigateBack() {
        findNavController().navigateUp()
    }
}
