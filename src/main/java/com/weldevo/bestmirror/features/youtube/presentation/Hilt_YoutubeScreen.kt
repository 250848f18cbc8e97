package com.weldevo.bestmirror.features.youtube.presentation

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.weldevo.bestmirror.features.revision.core.presentation.HiltFragmentSupport
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt base of the video screens, entry points with nothing to inject (what Hilt generates as
 * Hilt_X): their fragment component and the Hilt view-model factory, which builds their view models
 * from the graph's map.
 */
abstract class Hilt_YoutubeScreen(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId), GeneratedComponentManager<Any> {

    private val hilt = HiltFragmentSupport(this) {}

    override fun generatedComponent(): Any = hilt.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)
}
