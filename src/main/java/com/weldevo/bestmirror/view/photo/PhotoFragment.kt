package com.weldevo.bestmirror.view.photo

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.view.BaseFragment
import com.weldevo.bestmirror.dialog.DeleteDialog
import com.weldevo.bestmirror.extensions.showSnackbar
import com.weldevo.bestmirror.model.Photo
import com.weldevo.bestmirror.tools.AnalyticsEvent
import com.weldevo.bestmirror.tools.ShareHelper
import com.weldevo.bestmirror.widget.camera.PhotoSaver2
import kotlinx.android.synthetic.main.fragment_photo.*

internal class PhotoFragment : BaseFragment() {

    // Scoped to this fragment's own store, so the view model is not shared with the activity or
    // sibling fragments.
    private val viewModel: PhotoViewModel by createViewModelLazy(PhotoViewModel::class, { viewModelStore })
    override val layoutId = R.layout.fragment_photo

    private var isFirstLoad = true

    private lateinit var adapter: PhotoPagerAdapter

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
        setupDownloadButton()
    }

    private fun setupPager() {
        context?.let { context ->
            adapter = PhotoPagerAdapter(context)
            view_pager.adapter = adapter
        }
    }

    private fun setupToolbar() {
        toolbar.findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun observePhotos() {
        viewModel.photos.observe(viewLifecycleOwner, Observer {
            onPhotosChanged(it)
        })
    }

    private fun onPhotosChanged(photos: List<Photo>) {
        adapter.photos = photos
        adapter.notifyDataSetChanged()

        // An empty list leaves the screen. selectInitialPicture still runs afterwards.
        if (photos.isEmpty()) {
            findNavController().navigateUp()
        }

        selectInitialPicture(photos)
    }

    private fun selectInitialPicture(photos: List<Photo>) {
        // Only the first emission jumps to picture_id. Later updates, such as after a delete, keep
        // the pager where the user left it.
        if (isFirstLoad) {
            arguments?.let { arguments ->
                val selectId = arguments.getInt("picture_id")
                val photo = photos.firstOrNull { it.id == selectId }
                view_pager.setCurrentItem(photos.indexOf(photo), true)
            }
            // Cleared even when there are no arguments, so no later emission retries the jump.
            isFirstLoad = false
        }
    }

    private fun getCurrentPhotoModel(): Photo {
        val index = view_pager.currentItem
        return adapter.getPhoto(index)
    }

    private fun setupDeleteButton() {
        btn_delete.setOnClickListener {
            DeleteDialog.newInstance {
                var message = getString(R.string.photo_removed)
                // An exception thrown by logging or deletePhoto swaps the message. The snackbar is
                // shown in both cases, unless the fragment has no context by then.
                try {
                    viewModel.logEvent(AnalyticsEvent.DELETE_PHOTO_FULLSCREEN)
                    viewModel.deletePhoto(getCurrentPhotoModel())
                } catch (e: Exception) {
                    message = getString(R.string.something_wrong)
                } finally {
                    context?.let { context ->
                        showSnackbar(context, snackbarLayout, message)
                    }
                }
            }.show(childFragmentManager, "deleteDialog")
        }
    }

    private fun setupShareButton() {
        btn_share.setOnClickListener {
            context?.let { context ->
                viewModel.logEvent(AnalyticsEvent.SHARE_PHOTO_FULLSCREEN)
                ShareHelper.sharePhoto(context, getCurrentPhotoModel().path)
            }
        }
    }

    private fun setupDownloadButton() {
        btn_download.setOnClickListener {
            context?.let { context ->
                var message = getString(R.string.photo_downloaded)
                try {
                    // A failed save shows the error message instead of the success one. It is not
                    // rethrown.
                    PhotoSaver2.savePhoto(context, getCurrentPhotoModel().path)
                } catch (e: Exception) {
                    message = getString(R.string.something_wrong)
                } finally {
                    showSnackbar(context, snackbarLayout, message)
                }
            }
        }
    }
}
