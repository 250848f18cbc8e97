package com.weldevo.bestmirror.base.extensions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionBindingFragment
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states are rendered while the view is started; the screens it names are opened.
 */
abstract class BaseFragment<VB : ViewBinding, S, E> : RevisionBindingFragment<VB, S>() {

    val binding: VB get() = heldBinding

    abstract val viewModel: BaseViewModel<S, E>

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun bindListeners()

    abstract fun renderState(state: S)

    abstract fun setLoading(loading: Boolean)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = createBinding(inflater, container)

    override fun onViewsReady() = bindListeners()

    override fun stateFlow() = viewModel.uiStateFlow

    override fun onState(state: S) = renderState(state)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The screens opened get this screen's arguments: what the flow was opened for.
            viewModel.destinationFlow.collect { findNavController().navigate(it, arguments) }
        }
    }

    fun onNavigationClick() {
        findNavController().navigateUp()
    }
}
