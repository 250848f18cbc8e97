package app.mirror.gallery

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.gallery.MirrorGalleryAction
import app.gallery.MirrorGalleryState
import com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import mirrorgallery.MirrorGalleryInjector

/**
 * Hilt base of the mirror-photo gallery page: it is injected through the fragment component when
 * attached, and its view model comes from the app's view-model factories. Its views are the photo
 * grid, set up once the view exists.
 */
abstract class BaseGalleryFragment :
    BaseFragment<ViewBinding, MirrorGalleryState, MirrorGalleryAction, MirrorGalleryViewModel>(),
    GeneratedComponentManager<Any> {

    private var componentContext: ContextWrapper? = null

    private var contextAttached = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private var injected = false

    abstract fun setupRecyclerView()

    abstract fun onLoadingChanged(isLoading: Boolean)

    override fun setupViews() {
        setupRecyclerView()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        val manager = componentManager ?: synchronized(this) {
            componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }
        return manager.generatedComponent()
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !contextAttached) {
            return null
        }
        ensureContext()
        return componentContext
    }

    private fun ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        if (!injected) {
            injected = true
            (generatedComponent() as MirrorGalleryInjector).injectBottomSheet(this as MirrorGalleryFragment)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
