package com.weldevo.bestmirror.base

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionBindingFragment
import viewmodel.BaseViewModel

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states are rendered while the view is started. It is told whether the dark theme is in use when
 * its view is created and when the configuration changes. A revision screen: Hilt injects it on attach.
 */
abstract class BaseFragment<S, VM : BaseViewModel<S, *>> : RevisionBindingFragment<ViewBinding, S>() {

    val binding: ViewBinding get() = heldBinding

    abstract val viewModel: VM

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun setupViews()

    abstract fun render(state: S)

    abstract fun onAppearanceChanged(isDark: Boolean)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = createViewBinding(inflater, container)

    override fun onViewsReady() {
        setupViews()
        onAppearanceChanged(isDark(resources.configuration))
    }

    override fun stateFlow() = viewModel.uiStateFlow

    override fun onState(state: S) = render(state)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onAppearanceChanged(isDark(newConfig))
    }

    private fun isDark(configuration: Configuration) =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
