/*
 * Shows one profile comparison as a top and bottom photo, with a dim loading overlay and Compose
 * overlays and controls drawn over them. The view model is built from the comparison found in the
 * shared profile state by the "comparison_id" argument, so that state must already hold its
 * comparisons when the view model is first read. setupViews wires the toolbar, overlays and
 * controls to events, then collects viewState and calls render for each state. Overlay events go
 * to this screen's view model, while prev/next events go to the shared profile view model.
 */
package com.weldevo.bestmirror.features.revision.profile.comparison.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import profilecomparison.BaseFragment
import coil.imageLoader
import coil.request.ImageRequest
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.base.extensions.autoCleaned
import com.weldevo.bestmirror.databinding.FragmentProfileComparisonPreviewBinding
import com.weldevo.bestmirror.databinding.ViewComparisonControlsPartialBinding
import com.weldevo.bestmirror.databinding.ViewComparisonPartialBinding
import com.weldevo.bestmirror.databinding.ViewDimLoadingPartialBinding
import com.weldevo.bestmirror.features.revision.profile.presentation.ProfileViewEvent
import com.weldevo.bestmirror.features.revision.profile.presentation.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import state.ProfileComparisonPreviewState

@AndroidEntryPoint
internal class ProfileComparisonPreviewFragment :
    BaseFragment<
            FragmentProfileComparisonPreviewBinding,
            ProfileComparisonPreviewState,
            ProfileComparisonPreviewEvent,
            ProfileComparisonPreviewViewModel>() {

    @Inject
    lateinit var profileComparisonPreviewViewModelFactory: ProfileComparisonPreviewViewModel.Factory

    /**
     * Assigned in inflateBinding, so these partial bindings must not be read before that runs.
     */
    private var dimLoadingPartialBinding: ViewDimLoadingPartialBinding by autoCleaned()
    private var comparisonPartialBinding: ViewComparisonPartialBinding by autoCleaned()
    private var comparisonControlsPartialBinding: ViewComparisonControlsPartialBinding by autoCleaned()

    /**
     * Scoped to the navigation graph with id profile_fragment, so this is the same instance the
     * other screens in that graph use.
     */
    private val profileViewModel: ProfileViewModel by hiltNavGraphViewModels(R.id.profile_fragment)

    /**
     * The factory lambda runs on first access to viewModel. getLong yields 0 when the key is
     * absent, and find yields null when no comparison has the id; that result and the raw id both
     * go to the factory.
     */
    override val viewModel: ProfileComparisonPreviewViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            // The comparison is looked up in the shared profile state by the id passed in the arguments
            val profileComparisonId = requireArguments().getLong("comparison_id")
            val profileComparison = profileViewModel
                .getProfileState()
                .comparisons
                .find { comparison ->
                    comparison.id == profileComparisonId
                }

            ProfileComparisonPreviewViewModelFactory(
                profileComparisonPreviewViewModelFactory,
                profileComparison,
                profileComparisonId
            )
        },
    )

    /**
     * Lazy because resources are only usable once the fragment is attached to a context.
     */
    private val topCropHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.topComparisonPhotoCropHeight)
    }

    /**
     * Runs for every emitted state, so both photo requests are enqueued again on each render, not
     * only when the URLs change.
     */
    override fun render(state: ProfileComparisonPreviewState) {
        dimLoadingPartialBinding.loading.isVisible = state.isLoading

        with(comparisonPartialBinding) {
            // allowHardware(false) makes Coil produce software bitmaps, which can be read and
            // drawn in ways hardware bitmaps cannot. Clipping is turned on only in onSuccess, once
            // the top photo is in place.
            val topRequest = ImageRequest.Builder(topComparison.context)
                .data(state.comparison.topPhoto.url)
                .target(topComparison)
                .allowHardware(false)
                .listener(onSuccess = { _, _ ->
                    topComparisonContainer.enableClipping(topComparison, topCropHeight)
                })
                .build()

            topComparison.context.imageLoader.enqueue(topRequest)

            val bottomRequest = ImageRequest.Builder(bottomComparison.context)
                .data(state.comparison.bottomPhoto.url)
                .target(bottomComparison)
                .allowHardware(false)
                .build()

            bottomComparison.context.imageLoader.enqueue(bottomRequest)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProfileComparisonPreviewBinding {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        val binding: FragmentProfileComparisonPreviewBinding = FragmentProfileComparisonPreviewBinding
            .inflate(inflater, container, false)

        // The partial layouts are included in the root layout and bound from it
        dimLoadingPartialBinding = ViewDimLoadingPartialBinding.bind(binding.root)
        comparisonPartialBinding = ViewComparisonPartialBinding.bind(binding.root)
        comparisonControlsPartialBinding = ViewComparisonControlsPartialBinding.bind(binding.root)

        return binding
    }

    override fun setupViews(): Unit = with(binding) {
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        toolbar.setOnMenuItemClickListener {
            // Every menu item click sends the same RemoveComparison event.
            viewModel.provideEvent(
                ProfileComparisonPreviewEvent.RemoveComparison(
                    comparisonId = binding.root.context.getString(R.string.remove_comparison),
                    title = binding.root.context.getString(R.string.are_you_sure_to_remove_a_comparison)
                )
            )
            // Returning true marks the menu click as handled.
            true
        }

        topBlurView.setBlur(this)

        with(comparisonPartialBinding) {
            topOverlay.setContent {
                ProfileComparisonTopImageOverlay(
                    onCompareListener = { viewModel.provideEvent(ProfileComparisonPreviewEvent.OpenCompare()) }
                )
            }
            bottomOverlay.setContent {
                ProfileComparisonImageOverlay(
                    onOptionsListener = { viewModel.provideEvent(ProfileComparisonPreviewEvent.PreviewOptions()) }
                )
            }
        }

        // Both buttons are passed as disabled, and their listeners target the shared profile view
        // model, not this screen's.
        comparisonControlsPartialBinding.controls.setContent {
            ProfileComparisonControls(
                isPrevEnabled = false,
                isNextEnabled = false,
                onPrevListener = { profileViewModel.provideEvent(ProfileViewEvent.NavigateToPrev()) },
                onNextListener = { profileViewModel.provideEvent(ProfileViewEvent.NavigateToNext()) },
            )
        }

        // Launched in the view's lifecycle scope, so collection ends when the view is destroyed.
        // flowWithLifecycle stops collecting below STARTED and restarts on return, and each
        // restart renders the current state again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { state ->
                    render(state)
                }
        }
    }

    /**
     * Start-destination changes need no handling on this screen.
     */
    override fun onVisibilityChanged(isStartDestination: Boolean) = Unit
}
