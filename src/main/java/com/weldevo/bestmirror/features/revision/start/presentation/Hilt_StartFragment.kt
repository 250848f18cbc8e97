package com.weldevo.bestmirror.features.revision.start.presentation

import androidx.lifecycle.ViewModelProvider
import com.weldevo.bestmirror.databinding.FragmentStartBinding
import com.weldevo.bestmirror.features.revision.core.presentation.HiltFragmentSupport
import dagger.hilt.internal.GeneratedComponentManager
import revisionstart.BaseFragment

/** The Hilt base of the entry point [StartFragment] (nothing is injected; its view model comes from the graph). */
abstract class Hilt_StartFragment : BaseFragment<FragmentStartBinding, StartViewModel>(), GeneratedComponentManager<Any> {

    private val hilt = HiltFragmentSupport(this) {}

    override fun generatedComponent(): Any = hilt.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)
}
