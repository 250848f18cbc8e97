package app.gallery.external

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.core.state.UiState
import com.weldevo.bestmirror.features.revision.core.presentation.HiltFragmentSupport
import dagger.hilt.internal.GeneratedComponentManager
import externalgallery.ExternalGalleryInjector
import kotlinx.coroutines.launch

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states are rendered while the view is started. It is told when it becomes visible (resumed)
 * and hidden (paused). As the device gallery's Hilt base, it is injected through the fragment
 * component when attached, and its view model comes from the app's view-model factories.
 */
abstract class BaseFragment : Fragment(), GeneratedComponentManager<Any> {

    private val hilt = HiltFragmentSupport(this) { (it as ExternalGalleryInjector).injectExternalGalleryFragment(this as ExternalGalleryFragment) }

    private var _binding: ViewBinding? = null
    val binding: ViewBinding get() = checkNotNull(_binding) { "Binding is only valid between onCreateView and onDestroyView" }

    abstract val viewModel: BaseViewModel<out UiState, *>

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun setupViews()

    abstract fun render(state: UiState)

    abstract fun onVisibilityChanged(isVisible: Boolean)

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any = hilt.generatedComponent()

    override fun getContext(): Context? = hilt.context(super.getContext())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hilt.onAttach(super.getContext())
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return hilt.layoutInflater(super.onGetLayoutInflater(savedInstanceState))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { render(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        onVisibilityChanged(true)
    }

    override fun onPause() {
        super.onPause()
        onVisibilityChanged(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
