package com.weldevo.bestmirror.base.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a [BaseViewModel]
 * whose states are rendered while the view is started.
 */
abstract class BaseFragment<VB : ViewBinding> : BindingFragment<VB, UiState>() {

    val binding: VB get() = heldBinding

    abstract val viewModel: BaseViewModel

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun setupViews()

    abstract fun renderState(state: UiState)

    abstract fun onLoadingChanged(isLoading: Boolean)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = createViewBinding(inflater, container)

    override fun onViewsReady() = setupViews()

    override fun stateFlow() = viewModel.state

    override fun onState(state: UiState) = renderState(state)
}
