package deleteconfirm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import com.weldevo.bestmirror.base.presentation.BindingFragment
import com.weldevo.bestmirror.base.presentation.isOnline
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, whose view model's states
 * are rendered while the view is started. Each resume tells the screen whether the device is offline.
 */
abstract class BaseFragment<VB : ViewBinding, S> : BindingFragment<VB, S>() {

    val viewBinding: VB get() = heldBinding

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun provideViewModel(): BaseViewModel<S, *>

    abstract fun setupViews()

    abstract fun renderState(state: S)

    abstract fun dispatchOfflineEvent(isOffline: Boolean)

    /** View models come from the app's view-model map, through the host activity's Hilt graph. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = inflateBinding(inflater, container)

    override fun onViewsReady() = setupViews()

    override fun stateFlow() = provideViewModel().state

    override fun onState(state: S) = renderState(state)

    override fun onShown(shown: Boolean) {
        if (shown) dispatchOfflineEvent(!isOnline())
    }
}
