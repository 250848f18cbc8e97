package com.weldevo.bestmirror.features.revision.core.presentation

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * What Hilt's generated base (Hilt_X) does for an entry-point fragment: the fragment's component,
 * built from its host activity's, injection once on attach, the Hilt view-model factory and, for the
 * fragments that hand it on, the component's context wrapper. The fragment must implement
 * GeneratedComponentManager with [generatedComponent].
 */
class HiltFragmentSupport(
    private val fragment: Fragment,
    private val inject: (component: Any) -> Unit,
) {
    private val componentManager by lazy { FragmentComponentManager(fragment) }
    private var injected = false
    private var componentContext: ContextWrapper? = null
    private var contextAttached = false

    fun generatedComponent(): Any = componentManager.generatedComponent()

    /** [base] is the fragment's own context, for the fragments that hand on [context]. */
    fun onAttach(base: Context? = null) {
        if (base != null) context(base)
        if (!injected) {
            injected = true
            inject(generatedComponent())
        }
    }

    /** The component's wrapper of [base] (the fragment's super.getContext()), kept once made. */
    fun context(base: Context?): Context? {
        if (base == null && !contextAttached) return null
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(base, fragment)
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(base)
        }
        return componentContext
    }

    fun layoutInflater(inflater: LayoutInflater): LayoutInflater =
        inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, fragment))

    fun viewModelFactory(delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(fragment, delegate)
}
