package base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.base.presentation.BindingFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import lib.common.billing.core.BillingManager
import mvi.UiState

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a [BaseViewModel]
 * whose states are rendered while the view is started.
 */
abstract class BaseFragment : BindingFragment<ViewBinding, UiState>(), GeneratedComponentManager<Any> {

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

    val binding: ViewBinding get() = heldBinding

    abstract val viewModel: BaseViewModel

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun setupListeners()

    abstract fun renderState(viewState: UiState)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = createBinding(inflater, container)

    override fun onViewsReady() {
        setupListeners()
        observePurchases(!isHidden)
    }

    override fun stateFlow() = viewModel.state

    override fun onState(state: UiState) = renderState(state)
}
