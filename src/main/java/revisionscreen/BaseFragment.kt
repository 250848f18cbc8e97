package revisionscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionHiltFragment

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states the screen renders once it calls [observeUiState].
 */
abstract class BaseFragment<VM : BaseViewModel<S, *>, S, VB : ViewBinding> : RevisionHiltFragment() {

    private var _binding: VB? = null
    val binding: VB get() = checkNotNull(_binding) { "Binding is only valid between onCreateView and onDestroyView" }

    abstract fun provideViewModel(): VM

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initViews()

    abstract fun render(uiState: S)

    /** Removes the listeners set on views, before the binding is dropped. */
    abstract fun removePageListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /** Renders every state while the view is started; call it from the view's lifecycle scope. */
    open suspend fun observeUiState() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            provideViewModel().state.collect { render(it) }
        }
    }

    override fun onDestroyView() {
        removePageListener()
        super.onDestroyView()
        _binding = null
    }
}
