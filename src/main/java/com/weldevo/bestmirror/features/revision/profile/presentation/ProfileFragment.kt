/*
 * Hosts the profile screen, whose view model is scoped to the `profile_fragment` navigation graph,
 * so other destinations in that graph get the same instance. Two Compose views render the
 * scrolling content and the image-with-name header. The toolbar forwards back, edit and menu
 * clicks to the view model, and each comparison ID the view model emits navigates to the
 * comparison preview. While resumed, an app bar offset listener toggles the status bar icon style.
 * Each resume also queues a state refresh, and an offline retry result becomes a `TryAgainClicked`
 * event.
 */
package com.weldevo.bestmirror.features.revision.profile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.base.BaseFragment
import com.weldevo.bestmirror.base.extensions.autoCleaned
import com.weldevo.bestmirror.databinding.FragmentProfileBinding
import com.weldevo.bestmirror.databinding.ViewProfileAppbarPartialBinding
import com.weldevo.bestmirror.databinding.ViewProfileBottomBarPartialBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.navigateSafely
import profileui.ProfileEvent
import profileui.ProfileState

@AndroidEntryPoint
internal class ProfileFragment : BaseFragment<ProfileState, ProfileViewModel>() {

    override val viewModel by hiltNavGraphViewModels<ProfileViewModel>(R.id.profile_fragment)

    /**
     * Lazy because `resources` needs an attached fragment. It is first read when the offset
     * listener fires.
     */
    private val appbarExpandedHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.profileToolbarExpandedHeight)
    }

    private val appbarExpandedTopSpace: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.profileToolbarExpandedTopSpace)
    }

    // Switches the status bar appearance once the app bar is collapsed.
    private val backStackListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        val isCollapsed = verticalOffset + (appbarExpandedHeight - appbarExpandedTopSpace) <= 0
        // Collapsed means the upward offset has used up the expanded height minus the top space.
        // For example, with height 200 and top space 50, an offset of -150 gives 0 and counts as
        // collapsed, while -149 does not. Without an activity the listener does nothing.
        val window = activity?.window ?: return@OnOffsetChangedListener
        // True asks for dark status bar icons suited to a light background, so the icon style
        // follows the collapsed state.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isCollapsed
    }

    private var profileAppbarPartialBinding: ViewProfileAppbarPartialBinding by autoCleaned()

    private var profileBottomBarPartialBinding: ViewProfileBottomBarPartialBinding by autoCleaned()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in `onCreate` so a retry result is received even before the view is created.
        // Each result sends one retry event.
        setFragmentResultListener("offline_try_again_request_key") { _, _ ->
            onEvent(ProfileEvent.TryAgainClicked)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val viewBinding = FragmentProfileBinding.inflate(inflater, container, false)
        // The app bar and the bottom bar are part of the fragment layout.
        profileAppbarPartialBinding = ViewProfileAppbarPartialBinding.bind(viewBinding.root)
        // Both partial layouts are included in the fragment root, so they are bound against that
        // root. `setupViews`, `render` and the resume and pause callbacks rely on them being set
        // here.
        profileBottomBarPartialBinding = ViewProfileBottomBarPartialBinding.bind(viewBinding.root)
        return viewBinding
    }

    override fun setupViews() {
        // The edit and menu items are shown explicitly. Any other item ID returns false, leaving
        // it unhandled.
        with(profileAppbarPartialBinding) {
            toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
            toolbar.menu.findItem(R.id.edit).isVisible = true
            toolbar.menu.findItem(R.id.menu).isVisible = true
            toolbar.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.edit -> viewModel.onEditClicked()
                    R.id.menu -> viewModel.onMenuClicked()
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }
        }
        with(binding as FragmentProfileBinding) {
            scrollContent.setContent {
                ProfileScrollScreen(viewModel = viewModel)
            }
            imageWithNameView.setContent {
                ProfileImageWithNameScreen(viewModel = viewModel)
            }
        }
        // Each emitted comparison ID triggers one navigation. `collectLatest` cancels a pending
        // navigation if a newer ID arrives first.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.comparisonNavigationFlow.collectLatest { comparisonId ->
                navigateToComparison(comparisonId)
            }
        }
    }

    override fun render(state: ProfileState) {
        // The state is not read here: every render hides the bottom bar.
        profileBottomBarPartialBinding.container.isVisible = false
    }

    /**
     * Passes the dark-mode flag on to the view model as an event.
     */
    override fun onAppearanceChanged(isDark: Boolean) {
        onEvent(ProfileEvent.AppearanceChanged(isDark))
    }

    fun onEvent(event: ProfileEvent) {
        viewModel.onEvent(event)
    }

    override fun onResume() {
        super.onResume()
        // Added on each resume and removed on each pause, so the listener is attached only while
        // the fragment is resumed and is never registered twice.
        profileAppbarPartialBinding.appbar.addOnOffsetChangedListener(backStackListener)
        (binding as FragmentProfileBinding).root.post {
            // Posting to the root view defers the refresh until the view's message queue runs it,
            // after `onResume` has returned.
            viewModel.refreshState()
        }
    }

    override fun onPause() {
        super.onPause()
        profileAppbarPartialBinding.appbar.removeOnOffsetChangedListener(backStackListener)
    }

    private fun navigateToComparison(resourceId: Long) {
        // Passes the emitted ID under the "comparison_id" key to the comparison preview
        // destination.
        findNavController().navigateSafely(
            R.id.action_profile_fragment_to_profile_comparison_preview_fragment,
            bundleOf("comparison_id" to resourceId)
        )
    }
}
