package reportconfirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionHiltFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import core.BaseViewModel
import kotlinx.coroutines.launch
import mvi.UiState

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states are rendered while the view is started. It is told when the user sees it (resumed) and
 * no longer does (paused).
 */
abstract class BaseFragment : RevisionHiltFragment() {

    private var _binding: ViewBinding? = null
    val binding: ViewBinding get() = checkNotNull(_binding) { "Binding is only valid between onCreateView and onDestroyView" }

    abstract val viewModel: BaseViewModel

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun setupViews()

    abstract fun renderState(state: UiState)

    abstract fun onUserVisible(isVisible: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { renderState(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        onUserVisible(true)
    }

    override fun onPause() {
        super.onPause()
        onUserVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
