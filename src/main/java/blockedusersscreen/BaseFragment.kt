package blockedusersscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.base.presentation.BindingFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import uicontract.UiState
import viewmodelbase.BaseViewModel

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a [BaseViewModel]
 * whose states [observeViewState] renders.
 */
abstract class BaseFragment : BindingFragment<ViewBinding, UiState>() {

    val binding: ViewBinding get() = heldBinding

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun createViewModel(): BaseViewModel

    abstract fun setupViews()

    abstract fun render(viewState: UiState)

    abstract fun onLoadingChanged(loading: Boolean)

    /** View models come from the app's view-model map, through the host activity's Hilt graph. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = inflateBinding(inflater, container)

    override fun onViewsReady() = setupViews()

    /** Renders every state of the view model; suspends while collecting. */
    suspend fun observeViewState() {
        createViewModel().viewState.collect { render(it) }
    }

    fun onBackPressed() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
