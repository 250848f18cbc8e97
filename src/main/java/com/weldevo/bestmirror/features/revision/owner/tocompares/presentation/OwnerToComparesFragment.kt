/*
 * Shows one owner's comparisons in a swipeable pager, next to a blurred header image above the
 * pages. The owner's data comes from a view model scoped to the owner navigation graph, so it is
 * shared with the other screens in that graph. The comparisons view model starts at the pager
 * index of the "comparison_id" argument. Choosing a page hides the header image and sends the new
 * index to the comparisons view model. loadTopImage then loads a top-cropped header through Coil
 * and shows it only once loading succeeds.
 */
package com.weldevo.bestmirror.features.revision.owner.tocompares.presentation

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.a3_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import base.BaseViewModel
import coil.imageLoader
import coil.memory.MemoryCache
import coil.request.ImageRequest
import com.google.android.material.appbar.MaterialToolbar
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.revision.owner.presentation.OwnerViewModel
import com.weldevo.bestmirror.features.revision.owner.presentation.OwnerViewModelImpl
import databinding.FragmentOwnerToComparesBinding
import eightbitlab.com.blurview.BlurView
import images.TopImageLoader
import javax.inject.Inject
import kotlinx.coroutines.launch
import model.ToComparesInputModel
import model.ToComparesState
import owner.OwnerState
import pager.GridGalleryPageTransformer
import tocompares.BaseFragment
import tocompares.ToComparesAdapter
import transformation.CropTransformation

class OwnerToComparesFragment :
    BaseFragment<FragmentOwnerToComparesBinding, ToComparesState>(), TopImageLoader {

    @Inject
    lateinit var ownerViewModelFactory: OwnerViewModel.OwnerViewModelFactory

    @Inject
    lateinit var ownerToComparesViewModelFactory: ComparesViewModel.ComparesViewModelFactory

    /**
     * Scoped to the owner_fragment graph, so every destination in that graph gets the same
     * instance and the same OwnerState.
     */
    private val ownerViewModel: OwnerViewModel by navGraphViewModels(
        navGraphId = R.id.owner_fragment,
        factoryProducer = {
            OwnerViewModelImpl(ownerViewModelFactory, null)
        }
    )

    /**
     * The start index is where the argument id sits in the owner's comparison list. For example,
     * ids [5, 9, 12] with comparison_id 9 give index 1. An id that is absent gives -1 from
     * indexOfFirst. Building this view model throws a ClassCastException if the owner state is not
     * an OwnerState.
     */
    private val comparesViewModel: ComparesViewModel by viewModels(
        factoryProducer = {
            val comparisonId = requireArguments().getLong("comparison_id")
            val ownerUiState = ownerViewModel.currentState() as OwnerState
            ComparesViewModelImpl(
                ownerToComparesViewModelFactory,
                ownerUiState.comparisons.indexOfFirst {
                    it.id == comparisonId
                }
            )
        }
    )

    private lateinit var toComparesAdapter: ToComparesAdapter
    /**
     * Lazy, so the dimension is read on first use and not while the fragment is being constructed.
     */
    private val topCropHeight: Int by lazy {
        resources.getDimensionPixelSize(com.weldevo.bestmirror.R.dimen.topComparisonPhotoCropHeight)
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Hides the header left by the previous page, so no stale image shows until
            // loadTopImage succeeds for this page.
            requireBinding().topBehindImage.visibility = View.GONE
            comparesViewModel.onInput(ToComparesInputModel.SelectedIndex(position))
        }
    }

    override fun getViewModel(): BaseViewModel = comparesViewModel

    public override fun renderState(state: ToComparesState) {
    }

    override fun unregisterPageCallback() {
        requireBinding().toComparePager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOwnerToComparesBinding {
        // Each required child is looked up in order, and missingId always holds the id being
        // checked. The exception therefore names the first view that is absent. For example, if
        // the pager is found but the toolbar is not, the message names the toolbar.
        val view = inflater.inflate(R.layout.fragment_owner_to_compares, container, false)
        var missingId = R.id.to_compare_pager
        val pager: ViewPager2? = ViewBindings.findChildViewById(view, R.id.to_compare_pager)
        if (pager != null) {
            missingId = R.id.toolbar
            val toolbar: MaterialToolbar? = ViewBindings.findChildViewById(view, R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.top_behind_image
                val topBehindImage: ImageView? = ViewBindings.findChildViewById(view, R.id.top_behind_image)
                if (topBehindImage != null) {
                    missingId = R.id.top_blur_view
                    val topBlurView: BlurView? = ViewBindings.findChildViewById(view, R.id.top_blur_view)
                    if (topBlurView != null) {
                        // The layout root must be a ConstraintLayout, otherwise this cast throws.
                        return FragmentOwnerToComparesBinding(
                            view as ConstraintLayout,
                            pager,
                            toolbar,
                            topBehindImage,
                            topBlurView
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        val binding = requireBinding()
        val ownerUiState = ownerViewModel.currentState() as OwnerState

        binding.toolbar.apply {
            setNavigationOnClickListener {
                findNavController().popBackStack()
            }

            // Every menu item opens the same explanation. Returning true marks the click as
            // handled.
            setOnMenuItemClickListener {
                WhatIsThisExplanation(context).show()
                true
            }
            title = getString(
                R.string.owner_to_compares_username,
                ownerUiState.user.username
            )
        }

        toComparesAdapter = ToComparesAdapter(this)

        binding.toComparePager.apply {
            adapter = toComparesAdapter
            // Keeps two pages on each side of the current one built and attached.
            offscreenPageLimit = 2
            // Runs after the pager is laid out. The callback is registered before the jump, so if
            // the jump changes the position, the starting index also reaches the view model
            // through onPageSelected. Without animation, the pager starts directly on the chosen
            // comparison.
            doOnLayout {
                registerOnPageChangeCallback(pageChangeCallback)
                setCurrentItem(comparesViewModel.initialPosition, false)
            }
            setPageTransformer(GridGalleryPageTransformer())
        }

        a3_2.l(binding.topBlurView, binding)

        // Tied to the view lifecycle, so observing stops when the view is destroyed, not when the
        // fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            observeOwnerState(ownerViewModel)
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * The drawable is cached in memory and on disk under the caller's cacheKey. Only the top
     * topCropHeight pixels are kept. The view becomes visible in the success listener, so a failed
     * load leaves the header hidden as the page callback left it.
     */
    override fun loadTopImage(drawable: Drawable, cacheKey: String) {
        val imageLoader = requireBinding().topBehindImage.context.imageLoader
        val request = ImageRequest.Builder(requireBinding().topBehindImage.context)
            .data(drawable)
            .target(requireBinding().topBehindImage)
            .memoryCacheKey(MemoryCache.Key(cacheKey))
            .diskCacheKey(cacheKey)
            .transformations(CropTransformation(0, topCropHeight, CropTransformation.CropType.TOP))
            .listener(
                onSuccess = { _, _ ->
                    requireBinding().topBehindImage.visibility = View.VISIBLE
                },
            )
            .build()

        // Loading runs asynchronously, so the view can change after this method returns.
        imageLoader.enqueue(
            request
        )
    }
}
