package blockedusersscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import uicontract.UiState
import viewmodelbase.BaseViewModel

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a [BaseViewModel]
 * whose states [observeViewState] renders.
 */
abstract class BaseFragment : Fragment() {

    private var _binding: ViewBinding? = null
    val binding: ViewBinding get() = checkNotNull(_binding) { "Binding is only valid between onCreateView and onDestroyView" }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun createViewModel(): BaseViewModel

    abstract fun setupViews()

    abstract fun render(viewState: UiState)

    abstract fun onLoadingChanged(loading: Boolean)

    /** View models come from the app's view-model map, through the host activity's Hilt graph. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Renders every state of the view model; suspends while collecting. */
    suspend fun observeViewState() {
        createViewModel().viewState.collect { render(it) }
    }

    fun onBackPressed() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
