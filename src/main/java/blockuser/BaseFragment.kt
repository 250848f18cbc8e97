package blockuser

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionHiltFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import mvi.UiState

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states are rendered while the view is started. Each resume reports whether the device is online.
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel<*, *>> : RevisionHiltFragment() {

    private var binding: VB? = null

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun provideViewModel(): VM

    abstract fun setupViews()

    abstract fun render(state: UiState)

    abstract fun onNetworkStateChanged(isOnline: Boolean)

    fun requireBinding(): VB = checkNotNull(binding) { "Binding is only valid between onCreateView and onDestroyView" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                provideViewModel().uiStateFlow.collect { render(it as UiState) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val connectivity = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        onNetworkStateChanged(capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
