/*
 * Hosts the screen for editing a profile photo. The view model is built for the photo path in the
 * fragment arguments, through an injected factory. A photo options bottom sheet, embedded as a
 * child fragment, reports the selected photo back as an event, and a Compose view renders the main
 * content. Toolbar back and save clicks go to the view model. Its state flow and `render` both set
 * whether save is enabled and whether the loading overlay shows, and an offline retry result
 * becomes a `TryAgainClicked` event.
 */
package com.weldevo.bestmirror.features.revision.profile.photo.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.base.BaseFragment
import com.weldevo.bestmirror.base.extensions.autoCleaned
import com.weldevo.bestmirror.databinding.FragmentProfilePhotoBinding
import com.weldevo.bestmirror.databinding.ViewDimLoadingPartialBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import photoselect.PhotoOptionsBottomSheet
import profilephoto.ProfilePhotoEvent
import profilephoto.ProfilePhotoState

@AndroidEntryPoint
internal class ProfilePhotoFragment : BaseFragment<ProfilePhotoState, ProfilePhotoViewModel>() {

    // The view model is created for the photo path passed in the arguments.
    override val viewModel by viewModels<ProfilePhotoViewModel> {
        // This runs only when the view model is first created, and throws if the argument is
        // missing, so every launch of this fragment must supply "photo_path".
        val photoPath = requireNotNull(requireArguments().getString("photo_path"))
        ProfilePhotoViewModelProviderFactory(profilePhotoViewModelFactory, photoPath)
    }

    /**
     * Set by Hilt injection. The `viewModel` delegate reads it only on first access, so that
     * access must come after injection.
     */
    @Inject
    lateinit var profilePhotoViewModelFactory: ProfilePhotoViewModel.Factory

    /**
     * Assigned in `createViewBinding`, and must be set before `setupViews` and `render` read
     * `loading`.
     */
    private var dimLoadingPartialBinding: ViewDimLoadingPartialBinding by autoCleaned()
    private lateinit var bottomSheet: PhotoOptionsBottomSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in `onCreate` so a result under this key is delivered even if it arrives
        // before the view exists. Each result triggers one retry event.
        setFragmentResultListener("offline_try_again_request_key") { _, _ ->
            onEvent(ProfilePhotoEvent.TryAgainClicked)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val viewBinding = FragmentProfilePhotoBinding.inflate(inflater, container, false)
        // The loading overlay is part of the fragment layout.
        dimLoadingPartialBinding = ViewDimLoadingPartialBinding.bind(viewBinding.root)
        return viewBinding
    }

    override fun setupViews() {
        // Only photo selection is wired to the view model. The continue and hide callbacks are set
        // to do nothing.
        bottomSheet = PhotoOptionsBottomSheet().apply {
            onPhotoSelected = { photoPath -> onEvent(ProfilePhotoEvent.PhotoSelected(photoPath)) }
            continueClickListener = {}
            onHideListener = {}
        }

        // The sheet is placed in the `select_photo_fragment` container of this layout. `commit` is
        // asynchronous, so the sheet is attached later, not by the time the next line runs.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.select_photo_fragment, bottomSheet)
            .commit()

        with(binding as FragmentProfilePhotoBinding) {
            toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
            toolbar.menu.findItem(R.id.save).isVisible = true
            // Returning true marks save as handled. Any other item returns false, so it is left to
            // other handlers.
            toolbar.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.save -> viewModel.onSaveClicked()
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }

            // Tapping anywhere on the root hides the bottom sheet.
            root.setOnClickListener { bottomSheet.hide() }
            addPhotoView.setContent {
                ProfilePhotoScreen(viewModel = viewModel)
            }
            // Runs on the view lifecycle scope, so collection stops when the view is destroyed.
            // `collectLatest` abandons the previous emission's work if a newer state arrives.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.uiStateFlow.collectLatest {
                    toolbar.menu.findItem(R.id.save).isEnabled = it.isSaveEnabled
                    dimLoadingPartialBinding.loading.isVisible = it.isLoading
                }
            }
        }
    }

    /**
     * Applies the same save and loading mapping as the flow collector above, for states delivered
     * through the base class.
     */
    override fun render(state: ProfilePhotoState) {
        with(binding as FragmentProfilePhotoBinding) {
            toolbar.menu.findItem(R.id.save).isEnabled = state.isSaveEnabled
            dimLoadingPartialBinding.loading.isVisible = state.isLoading
        }
    }

    /**
     * Appearance changes need no handling on this screen.
     */
    override fun onAppearanceChanged(isDark: Boolean) {}

    fun onEvent(event: ProfilePhotoEvent) {
        viewModel.onEvent(event)
    }
}
