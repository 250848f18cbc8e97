package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.base.presentation.BindingFragment

/**
 * A screen with a view binding and a [BaseViewModel]: the binding lives from onCreateView to
 * onDestroyView, and every state of the view model is rendered while the view is started.
 */
abstract class BaseFragment<VB : ViewBinding, S, E, VM : BaseViewModel<S, E>> : BindingFragment<VB, S>() {

    val binding: VB get() = heldBinding

    abstract val viewModel: VM

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun setupViews()

    abstract fun render(state: S)

    open fun showProgress(isToShow: Boolean) {}

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = inflateBinding(inflater, container)

    override fun onViewsReady() = setupViews()

    override fun stateFlow() = viewModel.state

    override fun onState(state: S) = render(state)
}
