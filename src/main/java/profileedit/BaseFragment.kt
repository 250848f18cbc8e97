package profileedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionHiltFragment
import kotlinx.coroutines.launch

/**
 * A revision screen with a view binding [VB], kept from onCreateView to onDestroyView, and a view
 * model whose states [S] are rendered while the view is started. It is told whether it is shown
 * when its view is created and each time it is hidden or shown.
 */
abstract class BaseFragment<S, VB : ViewBinding> : RevisionHiltFragment() {

    private var _binding: VB? = null
    val viewBinding: VB get() = checkNotNull(_binding) { "Binding is only valid between onCreateView and onDestroyView" }

    abstract val viewModel: BaseViewModel<*, S, *, *>

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun setupViews()

    abstract fun renderState(state: S)

    abstract fun onUserVisibilityChanged(isVisibleToUser: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createViewBinding(inflater, container)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        onUserVisibilityChanged(!isHidden)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { renderState(it) }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onUserVisibilityChanged(!hidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
