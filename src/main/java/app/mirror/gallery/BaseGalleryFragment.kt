package app.mirror.gallery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.gallery.MirrorGalleryAction
import app.gallery.MirrorGalleryState
import com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel
import com.weldevo.bestmirror.features.revision.core.presentation.HiltFragmentSupport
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

    private val hilt = HiltFragmentSupport(this) { (it as MirrorGalleryInjector).injectBottomSheet(this as MirrorGalleryFragment) }

    abstract fun setupRecyclerView()

    abstract fun onLoadingChanged(isLoading: Boolean)

    override fun setupViews() {
        setupRecyclerView()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any = hilt.generatedComponent()

    override fun getContext(): Context? = hilt.context(super.getContext())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hilt.onAttach(super.getContext())
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return hilt.layoutInflater(super.onGetLayoutInflater(savedInstanceState))
    }
}
