/*
 * Routes this fragment's Hilt plumbing through one HiltFragmentSupport helper. The component, the
 * wrapped context and the layout inflater all come from it, and onAttach hands it the host context
 * so it can inject through FragmentInjector.
 */
package com.weldevo.bestmirror.features.photo.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.weldevo.bestmirror.features.revision.core.presentation.HiltFragmentSupport
import dagger.hilt.internal.GeneratedComponentManager
import twelfthscreen.FragmentInjector

/**
 * Hilt base of the photo screen: when attached, the fragment component injects its view-model
 * factory and photo editor.
 */
abstract class BasePhotoFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * The callback casts this to PhotoFragment, so a subclass other than PhotoFragment fails the
     * cast when it is injected.
     */
    private val hilt = HiltFragmentSupport(this) { (it as FragmentInjector).injectPhotoFragment(this as PhotoFragment) }

    override fun generatedComponent(): Any = hilt.generatedComponent()

    override fun getContext(): Context? = hilt.context(super.getContext())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // super.getContext() is passed because getContext() is overridden above to return the
        // helper's wrapped context.
        hilt.onAttach(super.getContext())
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return hilt.layoutInflater(super.onGetLayoutInflater(savedInstanceState))
    }
}
