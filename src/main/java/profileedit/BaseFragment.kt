package profileedit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionBindingFragment

/**
 * A revision screen with a view binding [VB], kept from onCreateView to onDestroyView, and a view
 * model whose states [S] are rendered while the view is started. It is told whether it is shown
 * when its view is created and each time it is hidden or shown.
 */
abstract class BaseFragment<S, VB : ViewBinding> : RevisionBindingFragment<VB, S>() {

    val viewBinding: VB get() = heldBinding

    abstract val viewModel: BaseViewModel<*, S, *, *>

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun setupViews()

    abstract fun renderState(state: S)

    abstract fun onUserVisibilityChanged(isVisibleToUser: Boolean)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = createViewBinding(inflater, container)

    override fun onViewsReady() {
        setupViews()
        onUserVisibilityChanged(!isHidden)
    }

    override fun stateFlow() = viewModel.state

    override fun onState(state: S) = renderState(state)

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onUserVisibilityChanged(!hidden)
    }
}
