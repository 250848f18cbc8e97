/*
 * Home screen of the revision feature: a ViewPager2 of items to compare, under a toolbar bound
 * from the same root view. On setup it schedules a delayed, unique background fetch and wires the
 * toolbar buttons and Compose slots. It attaches the page callback once the pager is laid out.
 * Page selections, toggle changes and block confirmations are turned into RevisionEvent values for
 * the view model. Each answer the view model emits becomes a constrained one-time work request.
 * setTopImage draws a gradient-cropped image behind the pager, and render refreshes the toolbar's
 * profile photo and warning badge.
 */
package com.weldevo.bestmirror.features.revision.home.presentation

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.a3_2
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.CircleCropTransformation
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.base.extensions.AutoCleanedValue
import com.weldevo.bestmirror.core.work.FetchAndSaveBlockedToCompareMyWorker
import com.weldevo.bestmirror.core.work.PostComparisonAnswerWorker
import com.weldevo.bestmirror.databinding.FragmentRevisionBinding
import com.weldevo.bestmirror.databinding.ViewRevisionToolbarPartialBinding
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import dagger.hilt.android.AndroidEntryPoint
import imagetransform.GradientTransformation
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import revisionscreen.BaseFragment
import revisionscreen.PagerLayoutChangeListener
import revisionscreen.RevisionPagerAdapter
import revisionscreen.ToolbarClickListener
import kotlinx.coroutines.launch
import pagertransform.RevisionPageTransformer
import profileclick.MyProfileClickListener
import app.revision.model.RevisionEvent
import app.revision.model.RevisionState as RevisionUiState
import toolbaractions.InfoClickListener
import app.work.constraints.WorkConstraints
import revisionhelper.RevisionHelper
import topimage.TopImageListener

@AndroidEntryPoint
class RevisionFragment : BaseFragment<RevisionViewModel, RevisionUiState, FragmentRevisionBinding>(),
    TopImageListener {

    @Inject
    lateinit var revisionHelper: RevisionHelper

    @Inject
    lateinit var workManagerHelper: WorkConstraints

    /**
     * The adapter is nullable and is replaced in initViews, so each new view gets a fresh adapter.
     */
    private var pagerAdapter: RevisionPagerAdapter? = null

    val viewModel: RevisionViewModel by viewModels()

    /**
     * It is assigned in createBinding from the root of the main binding, because the toolbar views
     * live inside that layout.
     */
    private var revisionToolbarPartialBinding: ViewRevisionToolbarPartialBinding by AutoCleanedValue(this)

    override fun render(uiState: RevisionUiState) {
        revisionToolbarPartialBinding.apply {
            // Every render enqueues a new load. The placeholder and the error image are both the
            // empty-profile drawable, so a failed load still shows a circle-cropped default.
            Coil.imageLoader(myProfileButton.context)
                .enqueue(
                    ImageRequest.Builder(myProfileButton.context)
                        .data(uiState.profilePhoto)
                        .target(myProfileButton)
                        .placeholder(R.drawable.img_empty_profile)
                        .error(R.drawable.img_empty_profile)
                        .transformations(CircleCropTransformation())
                        .build()
                )

            profileWarning.isVisible = uiState.isProfileWarningVisible
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentRevisionBinding.inflate(inflater, container, false).apply {
        // bind reuses views already inflated in the fragment layout instead of inflating a second
        // toolbar.
        revisionToolbarPartialBinding = ViewRevisionToolbarPartialBinding.bind(root)
    }

    override fun provideViewModel() = viewModel

    override fun initViews() {
        // The fetch runs once, no sooner than 10 seconds after scheduling, and only while the
        // constraints from WorkConstraints hold.
        val request = OneTimeWorkRequestBuilder<FetchAndSaveBlockedToCompareMyWorker>()
            .setConstraints(workManagerHelper.createConstraints())
            .setInitialDelay(10, TimeUnit.SECONDS)
            .build()

        // REPLACE under a fixed name means that re-entering the screen cancels any pending fetch
        // and restarts the 10-second delay, so at most one such fetch is queued.
        WorkManager.getInstance(workManagerHelper.appContext).enqueueUniqueWork(
            "FetchAndSaveBlockedToCompareMy",
            ExistingWorkPolicy.REPLACE,
            request
        )

        revisionToolbarPartialBinding.apply {
            toolbarCompose.setContent {
                ToolbarContent(this@RevisionFragment)
            }
            searchButton.setOnClickListener(ToolbarClickListener())
            backButton.setOnClickListener(InfoClickListener(8, this@RevisionFragment))
            settingsButton.setOnClickListener(ToolbarClickListener())
            myProfileButton.setOnClickListener(MyProfileClickListener(this@RevisionFragment, 3))
            badgeCompose.setContent {
                BadgeContent()
            }
            a3_2.l(topBlurView, this)
        }

        binding.toComparePager.apply {
            pagerAdapter = RevisionPagerAdapter(this@RevisionFragment)
            adapter = pagerAdapter
            // Two pages on each side of the current one are kept attached, so neighbouring pages
            // are built before a swipe reaches them.
            offscreenPageLimit = 2
            // Restoring the saved page needs a measured pager. If layout is still pending, the
            // pager and this fragment are handed to a layout-change listener instead.
            if (isLaidOut && !isLayoutRequested) {
                registerOnPageChangeCallback(pageChangeListener)
                // Passing false jumps to the stored page without a scroll animation.
                setCurrentItem(viewModel.currentPage, false)
            } else {
                addOnLayoutChangeListener(
                    PagerLayoutChangeListener(
                        this,
                        this@RevisionFragment
                    )
                )
            }
            setPageTransformer(RevisionPageTransformer())
        }

        // Separate coroutines are needed because each collection suspends indefinitely. Both are
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            observeUiState()
        }
        // Each answer is posted by its worker, which waits for the network and retries a failed call.
        viewLifecycleOwner.lifecycleScope.launch {
            // Requests are enqueued plainly, not as unique work, so two answers in a row create
            // two independent workers, each carrying its id and answer as input data.
            viewModel.answerEventsFlow.collect { (toCompareId, answer) ->
                WorkManager.getInstance(workManagerHelper.appContext).enqueue(
                    OneTimeWorkRequestBuilder<PostComparisonAnswerWorker>()
                        .setConstraints(workManagerHelper.createConstraints())
                        .setInputData(workDataOf(PostComparisonAnswerWorker.KEY_TO_COMPARE_ID to toCompareId, PostComparisonAnswerWorker.KEY_ANSWER to answer))
                        .build()
                )
            }
        }
    }

    override fun removePageListener() {
        // This must be the same instance that was registered. Because pageChangeListener is a
        // property, the same object is used for both calls.
        binding.toComparePager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Every page change hides the background image. setTopImage shows it again only after
            // a new load succeeds.
            binding.topBehindImage.visibility = View.GONE
            sendEvent(RevisionEvent.OnPageSelected(position))
        }
    }

    override fun onToggle(value: Boolean) {
        sendEvent(RevisionEvent.ToggleChanged(value))
    }

    /**
     * The height is lazy because reading resources needs an attached fragment. It is read once per
     * fragment instance.
     */
    private val topPhotoCropHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.topComparisonPhotoCropHeight)
    }

    /**
     * The same cacheKey names both the memory cache entry and the disk cache entry for this image.
     */
    override fun setTopImage(drawable: Drawable, cacheKey: String) {
        binding.topBehindImage.apply {
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context)
                    .data(drawable)
                    .target(this)
                    .memoryCacheKey(cacheKey)
                    .diskCacheKey(cacheKey)
                    .transformations(
                        GradientTransformation(
                            0,
                            targetHeight = topPhotoCropHeight,
                            side = GradientTransformation.Side.TOP
                        )
                    )
                    .listener(object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {}
                        override fun onCancel(request: ImageRequest) {}
                        override fun onError(request: ImageRequest, result: ErrorResult) {}
                        // Only success reveals the view. After an error or a cancel it stays as
                        // the last page change left it.
                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            binding.topBehindImage.visibility = View.VISIBLE
                        }
                    }).build()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered once per fragment instance in onCreate, not per view. The
        // request key and bundle are ignored, and only the confirmation itself becomes an event.
        setFragmentResultListener("block_user_confirm_request_key") { requestKey, bundle ->
            sendEvent(RevisionEvent.BlockUserConfirmed)
        }
    }

    /**
     * This is the single path from this fragment's callbacks to the view model. The page callback,
     * the toggle and the result listener all go through it.
     */
    fun sendEvent(event: RevisionEvent) {
        viewModel.sendEvent(event)
    }
}
