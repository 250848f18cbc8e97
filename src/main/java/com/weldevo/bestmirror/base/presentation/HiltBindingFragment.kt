package com.weldevo.bestmirror.base.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.features.revision.core.presentation.HiltFragmentSupport
import dagger.hilt.internal.GeneratedComponentManager

/**
 * A [BindingFragment] that is a Hilt entry point: its context is the fragment component's, it is
 * injected with [inject] once attached, and its view models come from the app's view-model factories.
 */
abstract class HiltBindingFragment<VB : ViewBinding, S> : BindingFragment<VB, S>(), GeneratedComponentManager<Any> {

    private val hilt = HiltFragmentSupport(this) { inject(it) }

    protected abstract fun inject(component: Any)

    override fun generatedComponent(): Any = hilt.generatedComponent()

    override fun getContext(): Context? = hilt.context(super.getContext())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hilt.onAttach(super.getContext())
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        hilt.layoutInflater(super.onGetLayoutInflater(savedInstanceState))

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)
}
