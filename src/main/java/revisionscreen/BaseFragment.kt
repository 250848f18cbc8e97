package revisionscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionBindingFragment

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states the screen renders once it calls [observeUiState].
 */
abstract class BaseFragment<VM : BaseViewModel<S, *>, S, VB : ViewBinding> : RevisionBindingFragment<VB, S>() {

    val binding: VB get() = heldBinding

    abstract fun provideViewModel(): VM

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initViews()

    abstract fun render(uiState: S)

    /** Removes the listeners set on views, before the binding is dropped. */
    abstract fun removePageListener()

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = createBinding(inflater, container)

    override fun onViewsReady() = initViews()

    override fun onViewsDropped() = removePageListener()

    /** Renders every state while the view is started; call it from the view's lifecycle scope. */
    open suspend fun observeUiState() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            provideViewModel().state.collect { render(it) }
        }
    }
}
