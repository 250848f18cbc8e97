/*
 * Runs the profile edit screen. It inflates the layout, binds the app bar and loading-overlay
 * partials onto the same root, and gives the scroll area and image area to composables driven by
 * the view model. Toolbar clicks and the offline retry result become ProfileEditEvent values sent
 * to the view model. renderState maps each state onto the save item and the overlay. The app bar
 * offset listener is attached only between onResume and onPause.
 */
package com.weldevo.bestmirror.features.revision.profile.edit.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.base.extensions.autoCleaned
import profileedit.BaseFragment
import com.weldevo.bestmirror.databinding.FragmentProfileEditBinding
import com.weldevo.bestmirror.databinding.ViewDimLoadingPartialBinding
import com.weldevo.bestmirror.databinding.ViewProfileAppbarPartialBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileEditFragment : BaseFragment<ProfileEditState, FragmentProfileEditBinding>() {

    override val viewModel: ProfileEditViewModel by viewModels()

    val toolbarExpandedHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.profileToolbarExpandedHeight)
    }
    val toolbarExpandedTopSpace by lazy {
        resources.getDimensionPixelSize(R.dimen.profileToolbarExpandedTopSpace)
    }
    /**
     * Created with the fragment. The same instance is added in onResume and removed in onPause, so
     * each removal matches the listener that was added.
     */
    val scrollListener = ProfileScrollListener(this)

    var profileAppbarPartialBinding: ViewProfileAppbarPartialBinding by autoCleaned()
    var dimLoadingPartialBinding: ViewDimLoadingPartialBinding by autoCleaned()

    override fun renderState(state: ProfileEditState) {
        // Only two things follow state here: whether save can be pressed, and whether the dim
        // loading overlay shows.
        profileAppbarPartialBinding.toolbar.menu.findItem(R.id.save).isEnabled = state.isSaveEnabled
        dimLoadingPartialBinding.loading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    }

    fun onEvent(event: ProfileEditEvent) {
        viewModel.sendEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so it stays active across view recreation. Any result under this
        // key resends the save through RetrySave.
        setFragmentResultListener("offline_try_again_request_key") { _, _ ->
            onEvent(ProfileEditEvent.RetrySave)
        }
    }

    override fun onPause() {
        super.onPause()
        profileAppbarPartialBinding.appBarLayout.removeOnOffsetChangedListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        profileAppbarPartialBinding.appBarLayout.addOnOffsetChangedListener(scrollListener)
        // Posted so it runs after the next layout pass. It uses the last offset the scroll
        // listener recorded, so the toolbar height matches the current scroll position.
        viewBinding.root.post(Runnable {
            setOrUpdateToolbarExpandedHeight(scrollListener.lastVerticalOffset)
        })
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProfileEditBinding {
        val binding = FragmentProfileEditBinding.inflate(inflater, container, false)
        // Both partials bind to views already inside the fragment's root rather than inflating
        // their own. They must be assigned here, because setupViews and renderState read them.
        profileAppbarPartialBinding = ViewProfileAppbarPartialBinding.bind(binding.root)
        dimLoadingPartialBinding = ViewDimLoadingPartialBinding.bind(binding.root)
        return binding
    }

    override fun setupViews() {
        val toolbar = profileAppbarPartialBinding.toolbar
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        toolbar.menu.findItem(R.id.save).isVisible = true
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                // A first save and a retry both go through RetrySave, so they take the same path
                // in the view model.
                R.id.save -> onEvent(ProfileEditEvent.RetrySave)
            }
            // Every menu click is reported as handled, including ids other than save.
            true
        }
        // Swallows clicks on the scroll content so they don't reach the views beneath it
        viewBinding.scrollContent.setOnClickListener { }
        val scrollContent = viewBinding.scrollContent
        scrollContent.setContent {
            ProfileScrollContent(viewModel)
        }
        viewBinding.imageWithNameView.setContent {
            ProfileImageContent(viewModel)
        }
        // Collection is tied to the view lifecycle, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            collectEvents()
        }
    }

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) = Unit
}
