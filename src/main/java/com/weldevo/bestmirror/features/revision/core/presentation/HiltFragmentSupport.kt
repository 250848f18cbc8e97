package com.weldevo.bestmirror.features.revision.core.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * What Hilt's generated base (Hilt_X) does for an entry-point fragment of the revision: the
 * fragment's component, built from its host activity's, injection once on attach, and the Hilt
 * view-model factory. The fragment must implement GeneratedComponentManager with [generatedComponent].
 */
class HiltFragmentSupport(
    private val fragment: Fragment,
    private val inject: (component: Any) -> Unit,
) {
    private val componentManager by lazy { FragmentComponentManager(fragment) }
    private var injected = false

    fun generatedComponent(): Any = componentManager.generatedComponent()

    fun onAttach() {
        if (!injected) {
            injected = true
            inject(generatedComponent())
        }
    }

    fun viewModelFactory(delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(fragment, delegate)
}
