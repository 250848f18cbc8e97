package com.weldevo.bestmirror.features.revision.suspendorblocked.presentation.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionBindingFragment

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states the screen renders once it calls [observeState].
 */
abstract class BaseFragment<VB : ViewBinding, S> : RevisionBindingFragment<VB, S>() {

    val binding: VB get() = heldBinding

    abstract val viewModel: BaseViewModel<S, *>

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun setupViews()

    abstract fun render(state: S)

    /** Told when a screen-wide flag (such as the premium state) changes. */
    abstract fun onFlagChanged(isEnabled: Boolean)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = inflateBinding(inflater, container)

    override fun onViewsReady() = setupViews()

    /** Renders every state while the view is started; call it from the view's lifecycle scope. */
    suspend fun observeState() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect { render(it) }
        }
    }
}
