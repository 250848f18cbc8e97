package base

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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import lib.common.billing.core.BillingManager
import mvi.UiState

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a [BaseViewModel]
 * whose states are rendered while the view is started.
 */
abstract class BaseFragment : Fragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }

    /** The fragment's component, built by the host activity's graph once the fragment is attached. */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The screens' view models come from the app's graph (its view-model map). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private val billingManager by lazy { BillingManager(requireContext().packageName) }

    /** The store's products and the premium state, for the screens that sell premium. */
    fun purchaseHelper(): BillingManager = billingManager

    /** Called once the view is set up, told whether the screen is shown (not hidden), for the screens that watch the store. */
    open fun observePurchases(visible: Boolean) {}

    private var _binding: ViewBinding? = null
    val binding: ViewBinding get() = checkNotNull(_binding) { "Binding is only valid between onCreateView and onDestroyView" }

    abstract val viewModel: BaseViewModel

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun setupListeners()

    abstract fun renderState(viewState: UiState)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observePurchases(!isHidden)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { renderState(it) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
