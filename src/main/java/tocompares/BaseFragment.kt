package tocompares

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import base.BaseViewModel
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionHiltFragment
import kotlinx.coroutines.launch

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states, of type [S], are rendered while the view is started. Its injection goes through the
 * revision screens' Hilt base.
 */
abstract class BaseFragment<VB : ViewBinding, S> : RevisionHiltFragment() {

    private var binding: VB? = null

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun getViewModel(): BaseViewModel

    abstract fun setupViews()

    protected abstract fun renderState(state: S)

    abstract fun onLoadingChanged(isLoading: Boolean)

    /** Removes the callbacks set on views, before the binding is dropped. */
    abstract fun unregisterPageCallback()

    fun requireBinding(): VB = checkNotNull(binding) { "Binding is only valid between onCreateView and onDestroyView" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createViewBinding(inflater, container)
        return requireBinding().root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().state.collect { renderState(it as S) }
            }
        }
    }

    override fun onDestroyView() {
        unregisterPageCallback()
        super.onDestroyView()
        binding = null
    }
}
