/*
 * Sends LoginFragment's injection, component lookup and view-model factory through one
 * HiltFragmentSupport helper, which is told of the attach only after the platform's own onAttach.
 */
package com.weldevo.bestmirror.features.revision.login.presentation

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.weldevo.bestmirror.base.presentation.BaseFragment
import com.weldevo.bestmirror.databinding.FragmentLoginBinding
import com.weldevo.bestmirror.features.revision.core.presentation.HiltFragmentSupport
import dagger.hilt.internal.GeneratedComponentManager

/** The Hilt base of the entry point [LoginFragment] (what Hilt generates as Hilt_LoginFragment). */
abstract class Hilt_LoginFragment : BaseFragment<FragmentLoginBinding>(), GeneratedComponentManager<Any> {

    /**
     * The lambda casts the component to the injector interface below and this fragment to
     * LoginFragment, so a subclass of another type fails the cast when the lambda runs.
     */
    private val hilt = HiltFragmentSupport(this) { component ->
        (component as LoginFragment_GeneratedInjector).injectLoginFragment(this as LoginFragment)
    }

    override fun generatedComponent(): Any = hilt.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so the helper is only told once the fragment is attached.
        hilt.onAttach()
    }

    /**
     * The fragment's default factory is handed to the helper, and the factory it returns is the
     * one used for this screen's view models.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)
}

/** The fragment component's injection of [LoginFragment]. */
interface LoginFragment_GeneratedInjector {
    fun injectLoginFragment(loginFragment: LoginFragment)
}
