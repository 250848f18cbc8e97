/*
 * Keeps a ViewPager of photos in step with PhotoViewModel in both directions. The view model's
 * state supplies the photo list and whether delete is shown, its positions move the pager, and its
 * navigation events close the screen; each page the user swipes to is sent back as PageSelected.
 * The delete, share and edit buttons all act on the photo at the pager's current item. All view
 * work runs between onCreateView and onDestroyView, while the binding is set.
 */
package com.weldevo.bestmirror.features.photo.presentation

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import app.core.share.shareImages
import app.core.snackbar.showSnackbar
import app.photo.viewmodel.navigateToEditor
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.databinding.FragmentPhotoBinding
import java.io.File
import kotlinx.coroutines.launch
import models.Photo
import photo.view.PhotoEvent
import photoeditor.PhotoEditorProvider
import ug.PanelAction
import ui.deletedialog.DeleteDialogFragment
import ui.deletedialog.newInstance

/**
 * Photos full screen, one page each: swipe between them, delete, share or edit the one shown.
 * Arguments: "picture_id" (the photo to start on) and "is_external_gallery".
 */
class PhotoFragment : BasePhotoFragment() {

    /**
     * Must be assigned before the view model is first read, because the factory below calls it at
     * that moment; an unassigned lateinit throws there.
     */
    lateinit var viewModelFactory: PhotoViewModel.Factory

    lateinit var photoEditorProvider: PhotoEditorProvider

    // Scoped to this fragment's own store, so the view model is not shared with the activity or
    // sibling fragments.
    private val viewModel: PhotoViewModel by createViewModelLazy(PhotoViewModel::class, { viewModelStore }, factoryProducer = {
        object : ViewModelProvider.Factory {
            /**
             * The cast holds because the lazy asks only for PhotoViewModel, which is what
             * viewModelFactory.create builds from the two arguments.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelFactory.create(
                requireArguments().getInt("picture_id"),
                requireArguments().getBoolean("is_external_gallery")
            ) as T
        }
    })

    /**
     * Non-null only from onCreateView until onDestroyView; reading binding outside that span
     * throws through the !! below.
     */
    private var _binding: FragmentPhotoBinding? = null
    private val binding: FragmentPhotoBinding
        get() = _binding!!

    /**
     * A fragment field, not reset in onDestroyView, so a view rebuilt from the back stack keeps
     * the pager position instead of jumping again.
     */
    private var isFirstLoad = true

    /**
     * Created in setupPager and read by onPhotosChanged and getCurrentPhotoModel.
     */
    private lateinit var adapter: PhotoPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // setupPager must run before observePhotos, because onPhotosChanged reads the lateinit
        // adapter.
        setupToolbar()
        setupPager()
        observePhotos()
        setupDeleteButton()
        setupShareButton()
        setupEditButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupPager() {
        context?.let { context ->
            adapter = PhotoPagerAdapter(context)
            binding.viewPager.adapter = adapter
            binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Sends the index of the page now shown, so the view model tracks the photo
                    // the user is looking at.
                    viewModel.onEvent(PhotoEvent.PageSelected(position))
                }
            })
        }
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun observePhotos() {
        // Each collector runs in the view lifecycle scope and is cancelled when the view is
        // destroyed, so none of them touches the binding after it is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect {
                onPhotosChanged(it.photos)
                binding.btnDelete.visibility = if (it.isDeleteActive) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            for (position in viewModel.positions) {
                // The second argument chooses between an animated scroll and an instant jump.
                binding.viewPager.setCurrentItem(position.position, position.smoothScroll)
            }
        }
        // An empty list leaves the screen.
        viewLifecycleOwner.lifecycleScope.launch {
            for (event in viewModel.navigationEvents) {
                findNavController().navigateUp()
            }
        }
    }

    private fun onPhotosChanged(photos: List<Photo>) {
        adapter.photos = photos
        // A PagerAdapter must be told after its data changes; without this the ViewPager keeps its
        // old page count and pages.
        adapter.notifyDataSetChanged()

        selectInitialPicture(photos)
    }

    private fun selectInitialPicture(photos: List<Photo>) {
        // Only the first non-empty list jumps to picture_id. Later updates, such as after a delete,
        // keep the pager where the user left it.
        if (isFirstLoad && photos.isNotEmpty()) {
            // The page change listener is not called for the page the pager starts on, so that
            // page is reported here by hand.
            viewModel.onEvent(PhotoEvent.PageSelected(binding.viewPager.currentItem))
            isFirstLoad = false
        }
    }

    private fun getCurrentPhotoModel(): Photo {
        // The pager's index is taken as an index into the adapter's current list, so the two must
        // stay in step.
        val index = binding.viewPager.currentItem
        return adapter.getPhoto(index)
    }

    private fun setupDeleteButton() {
        binding.btnDelete.setOnClickListener {
            DeleteDialogFragment.newInstance {
                var message = getString(R.string.photo_removed)
                // An exception thrown by logging or deletePhoto swaps the message. The snackbar is
                // shown in both cases, unless the fragment has no context by then.
                try {
                    viewModel.onEvent(PhotoEvent.AnalyticsEvent(PanelAction.DELETE_PHOTO_FULLSCREEN))
                    viewModel.deletePhoto(getCurrentPhotoModel())
                } catch (e: Exception) {
                    message = getString(R.string.something_wrong)
                } finally {
                    context?.let { context ->
                        context.showSnackbar(binding.snackbarLayout, message, R.id.snackbarLayout)
                    }
                }
            }.show(childFragmentManager, "deleteDialog")
        }
    }

    private fun setupShareButton() {
        binding.btnShare.setOnClickListener {
            context?.let { context ->
                viewModel.onEvent(PhotoEvent.AnalyticsEvent(PanelAction.SHARE_PHOTO_FULLSCREEN))
                val photo = getCurrentPhotoModel()
                // An external gallery path is already a URI string. An app file is shared through
                // FileProvider, with an authority of the package name plus ".fileprovider" that
                // must match the provider declared for the app.
                val uri = if (viewModel.isExternalGallery) {
                    Uri.parse(photo.path)
                } else {
                    FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(photo.path))
                }
                shareImages(context, listOf(uri))
            }
        }
    }

    private fun setupEditButton() {
        binding.btnEdit.setOnClickListener {
            photoEditorProvider.openEditor(getCurrentPhotoModel().path, viewModel.isExternalGallery)
            // The editor is opened with the path and source flag first, then the view model's
            // navigation runs in the view's scope.
            viewLifecycleOwner.lifecycleScope.launch { viewModel.navigateToEditor() }
        }
    }
}
