package com.weldevo.bestmirror.features.revision.owner.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.BaseViewModel
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionBindingFragment
import com.weldevo.bestmirror.base.presentation.isOnline

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states are rendered while the view is started. Each resume reports whether the device is online.
 * Its injection goes through the revision screens' Hilt base.
 */
abstract class BaseFragment<VM : BaseViewModel, B> : RevisionBindingFragment<ViewBinding, UiState>() {

    val binding: ViewBinding get() = heldBinding

    abstract val viewModel: VM

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun setupViews()

    abstract fun renderState(state: UiState)

    abstract fun onConnectionChanged(connected: Boolean)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = inflateBinding(inflater, container)

    override fun onViewsReady() = setupViews()

    override fun stateFlow() = viewModel.state

    override fun onState(state: UiState) = renderState(state)

    override fun onShown(shown: Boolean) {
        if (shown) onConnectionChanged(isOnline())
    }
}
