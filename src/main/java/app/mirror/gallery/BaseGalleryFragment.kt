package app.mirror.gallery

import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.gallery.MirrorGalleryAction
import app.gallery.MirrorGalleryState
import com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel

/** Base of the mirror-photo gallery page: its views are the photo grid, set up once the view exists. */
abstract class BaseGalleryFragment :
    BaseFragment<ViewBinding, MirrorGalleryState, MirrorGalleryAction, MirrorGalleryViewModel>() {

    abstract fun setupRecyclerView()

    abstract fun onLoadingChanged(isLoading: Boolean)

    override fun setupViews() {
        setupRecyclerView()
    }
}
