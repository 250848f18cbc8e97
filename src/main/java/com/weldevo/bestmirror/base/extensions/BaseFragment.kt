package com.weldevo.bestmirror.base.extensions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionHiltFragment
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states are rendered while the view is started; the screens it names are opened.
 */
abstract class BaseFragment<VB : ViewBinding, S, E> : RevisionHiltFragment() {

    private var _binding: VB? = null
    val binding: VB get() = checkNotNull(_binding) { "Binding is only valid between onCreateView and onDestroyView" }

    abstract val viewModel: BaseViewModel<S, E>

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun bindListeners()

    abstract fun renderState(state: S)

    abstract fun setLoading(loading: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiStateFlow.collect { renderState(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The screens opened get this screen's arguments: what the flow was opened for.
            viewModel.destinationFlow.collect { findNavController().navigate(it, arguments) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun onNavigationClick() {
        findNavController().navigateUp()
    }
}
