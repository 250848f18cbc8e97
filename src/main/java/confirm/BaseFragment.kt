package confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionHiltFragment
import androidx.viewbinding.ViewBinding
import base.BaseViewModel
import mvi.UiState

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states [observeState] renders. It is told when it becomes visible (resumed) and hidden (paused).
 */
abstract class BaseFragment : RevisionHiltFragment() {

    private var _binding: ViewBinding? = null
    val binding: ViewBinding get() = checkNotNull(_binding) { "Binding is only valid between onCreateView and onDestroyView" }

    abstract val viewModel: BaseViewModel

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun initViews()

    abstract fun renderState(state: UiState)

    abstract fun onUserVisibilityChanged(visible: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        onUserVisibilityChanged(true)
    }

    override fun onPause() {
        super.onPause()
        onUserVisibilityChanged(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Renders every state of the view model; suspends while collecting. */
    suspend fun observeState() {
        viewModel.state.collect { renderState(it) }
    }
}
