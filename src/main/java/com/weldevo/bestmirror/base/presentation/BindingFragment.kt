package com.weldevo.bestmirror.base.presentation

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * What the screens' bases share: a view binding kept from onCreateView to onDestroyView, the views
 * set up once it exists, the states of [stateFlow] rendered while the view is started, and the
 * screen told when it is resumed and paused. Each package's BaseFragment keeps the member names its
 * screens call and hands them these steps.
 */
abstract class BindingFragment<VB : ViewBinding, S> : Fragment() {

    private var currentBinding: VB? = null
    protected val heldBinding: VB get() = checkNotNull(currentBinding) { "Binding is only valid between onCreateView and onDestroyView" }

    protected abstract fun newBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    protected abstract fun onViewsReady()

    /** The states rendered while the view is started; none where the screen collects them itself. */
    protected open fun stateFlow(): Flow<S>? = null

    protected open fun onState(state: S) {}

    /** Told true when the screen is resumed and false when it is paused. */
    protected open fun onShown(shown: Boolean) {}

    /** Removes what was set on the views, before the binding is dropped. */
    protected open fun onViewsDropped() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = newBinding(inflater, container)
        return heldBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewsReady()
        val states = stateFlow() ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                states.collect { onState(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        onShown(true)
    }

    override fun onPause() {
        super.onPause()
        onShown(false)
    }

    override fun onDestroyView() {
        onViewsDropped()
        super.onDestroyView()
        currentBinding = null
    }
}

/** Whether the device's active network reaches the internet. */
fun Fragment.isOnline(): Boolean {
    val connectivity = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivity.getNetworkCapabilities(connectivity.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
