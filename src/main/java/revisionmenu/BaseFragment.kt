package revisionmenu

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
 * A revision screen with a view binding, kept from onCreateView to onDestroyView, whose view
 * model's states, of type [S], are rendered while the view is started. Each resume tells the
 * screen whether the device is offline.
 */
abstract class BaseFragment<VB : ViewBinding, S> : RevisionHiltFragment() {

    private var _viewBinding: VB? = null
    val viewBinding: VB get() = checkNotNull(_viewBinding) { "Binding is only valid between onCreateView and onDestroyView" }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun provideViewModel(): BaseViewModel

    abstract fun setupViews()

    abstract fun renderState(state: S)

    abstract fun dispatchOfflineEvent(isOffline: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _viewBinding = inflateBinding(inflater, container)
        return viewBinding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                provideViewModel().state.collect { renderState(it as S) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val connectivity = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        dispatchOfflineEvent(capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }
}
