package app.gallery.external

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.core.state.UiState
import com.weldevo.bestmirror.base.presentation.HiltBindingFragment
import externalgallery.ExternalGalleryInjector

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states are rendered while the view is started. It is told when it becomes visible (resumed)
 * and hidden (paused). As the device gallery's Hilt base, it is injected through the fragment
 * component when attached, and its view model comes from the app's view-model factories.
 */
abstract class BaseFragment : HiltBindingFragment<ViewBinding, UiState>() {

    val binding: ViewBinding get() = heldBinding

    abstract val viewModel: BaseViewModel<out UiState, *>

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun setupViews()

    abstract fun render(state: UiState)

    abstract fun onVisibilityChanged(isVisible: Boolean)

    override fun inject(component: Any) =
        (component as ExternalGalleryInjector).injectExternalGalleryFragment(this as ExternalGalleryFragment)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = createBinding(inflater, container)

    override fun onViewsReady() = setupViews()

    override fun stateFlow() = viewModel.state

    override fun onState(state: UiState) = render(state)

    override fun onShown(shown: Boolean) = onVisibilityChanged(shown)
}
