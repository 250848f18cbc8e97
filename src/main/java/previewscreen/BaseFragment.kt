package previewscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionBindingFragment
import viewmodel.BaseViewModel

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states are rendered while the view is started.
 */
abstract class BaseFragment<VM : BaseViewModel<S, *>, S, VB : ViewBinding> : RevisionBindingFragment<VB, S>() {

    val binding: VB get() = heldBinding

    abstract fun provideViewModel(): VM

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initViews()

    abstract fun render(uiState: S)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = createBinding(inflater, container)

    override fun onViewsReady() = initViews()

    override fun stateFlow() = provideViewModel().uiStateFlow

    override fun onState(state: S) = render(state)
}
