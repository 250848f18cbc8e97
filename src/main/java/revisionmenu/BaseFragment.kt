package revisionmenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.BaseViewModel
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionBindingFragment
import com.weldevo.bestmirror.base.presentation.isOnline
import kotlinx.coroutines.flow.Flow

/**
 * A revision screen with a view binding, kept from onCreateView to onDestroyView, whose view
 * model's states, of type [S], are rendered while the view is started. Each resume tells the
 * screen whether the device is offline.
 */
abstract class BaseFragment<VB : ViewBinding, S> : RevisionBindingFragment<VB, S>() {

    val viewBinding: VB get() = heldBinding

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun provideViewModel(): BaseViewModel

    abstract fun setupViews()

    abstract fun renderState(state: S)

    abstract fun dispatchOfflineEvent(isOffline: Boolean)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = inflateBinding(inflater, container)

    override fun onViewsReady() = setupViews()

    @Suppress("UNCHECKED_CAST")
    override fun stateFlow() = provideViewModel().state as Flow<S>

    override fun onState(state: S) = renderState(state)

    override fun onShown(shown: Boolean) {
        if (shown) dispatchOfflineEvent(!isOnline())
    }
}
