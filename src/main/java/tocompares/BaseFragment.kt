package tocompares

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.BaseViewModel
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionBindingFragment
import kotlinx.coroutines.flow.Flow

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states, of type [S], are rendered while the view is started. Its injection goes through the
 * revision screens' Hilt base.
 */
abstract class BaseFragment<VB : ViewBinding, S> : RevisionBindingFragment<VB, S>() {

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun getViewModel(): BaseViewModel

    abstract fun setupViews()

    protected abstract fun renderState(state: S)

    abstract fun onLoadingChanged(isLoading: Boolean)

    /** Removes the callbacks set on views, before the binding is dropped. */
    abstract fun unregisterPageCallback()

    fun requireBinding(): VB = heldBinding

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = createViewBinding(inflater, container)

    override fun onViewsReady() = setupViews()

    @Suppress("UNCHECKED_CAST")
    override fun stateFlow() = getViewModel().state as Flow<S>

    override fun onState(state: S) = renderState(state)

    override fun onViewsDropped() = unregisterPageCallback()
}
