/*
 * Shows saved photos in a three-column grid and lets the user select several to share or delete
 * from the toolbar. Taps and toolbar actions go to GalleryViewModel, which owns the selection. The
 * view model's LiveData drives what is drawn: the photo list fills the adapter and toggles the
 * empty view, and the has-selection flag sets the adapter mode, selectionMode and the toolbar icon
 * colors. Setup runs in onActivityCreated with the toolbar first, because the selection observer
 * recolors it.
 */
package com.weldevo.bestmirror.view.gallery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.view.BaseFragment
import com.weldevo.bestmirror.adapter.PhotoDiffCallback
import com.weldevo.bestmirror.dialog.DeleteDialog
import com.weldevo.bestmirror.model.Photo
import com.weldevo.bestmirror.ui.showSnackbar
import com.weldevo.bestmirror.util.AnalyticsEvent
import com.weldevo.bestmirror.util.ShareHelper
import com.weldevo.bestmirror.widget.toolbar.ToolbarListener
import kotlinx.android.synthetic.main.fragment_gallery.*
import lib.core.extensions.navigateTo
import lib.core.extensions.observeData

class GalleryFragment : BaseFragment(), ToolbarListener, PhotoAdapter.PhotoAdapterListener {

    private val viewModel: GalleryViewModel by viewModels()

    /**
     * Copy of the latest observeHasSelection value; while it is false, share and delete do nothing
     * and back navigates up.
     */
    private var selectionMode = false

    /**
     * Assigned only in setupAdapter, and only when a context exists; the observers that use it are
     * registered after that assignment.
     */
    private lateinit var adapter: PhotoAdapter

    override fun getLayoutId() = R.layout.fragment_gallery

    private fun observePhotos() {
        viewModel.getSelectablePhotos().observeData(viewLifecycleOwner) { list ->
            adapter.submitList(list)
            // An empty list hides the grid and shows emptyView, which also acts as the button to
            // the mirror screen.
            setEmptyViewVisibility(list.isEmpty())
        }
    }

    private fun setEmptyViewVisibility(isEmpty: Boolean) {
        if (isEmpty) {
            recyclerView.visibility = View.INVISIBLE
            emptyView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }

    private fun setupToolbar() {
        toolbar.setListener(this)
    }

    private fun setupAdapter() {
        // Without a context, none of this runs, including both observers. Width example: on a
        // 1080-pixel-wide screen, (1080 - 30) / 3 = 350 pixels per cell.
        context?.let { context ->
            adapter = PhotoAdapter(
                callback = PhotoDiffCallback(),
                listener = this,
                // item width for a grid of three columns
                width = (context.resources.displayMetrics.widthPixels - 30) / 3
            )

            recyclerView.adapter = adapter

            observePhotos()

            viewModel.observeHasSelection().observeData(viewLifecycleOwner) {
                adapter.setSelectionMode(it)
                selectionMode = it
                // Icons are accent-colored while something is selected and gray otherwise.
                toolbar.setColorActionIcons(
                    if (it) toolbar.accentColor
                    else toolbar.grayIconColor
                )
            }
        }
    }

    private fun setupMirrorButton() {
        emptyView.setOnClickListener {
            findNavController().navigate(R.id.action_gallery_fragment_to_mirror_fragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the repository each time the screen comes back to the foreground.
        viewModel.refreshPhotos()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupToolbar()
        setupAdapter()
        setupMirrorButton()
    }

    override fun onPhotoSelected(photo: Photo) {
        viewModel.toggleSelection(photo)
    }

    override fun onPhotoOpen(position: Int) {
        viewModel.logEvent(AnalyticsEvent.PHOTO_FULLSCREEN_OPEN)

        // The position argument is passed under the picture_id key.
        findNavController().navigateTo(
            R.id.action_gallery_fragment_to_photo_fragment,
            Bundle().apply { putInt("picture_id", position) }
        )
    }

    override fun onShare() {
        if (selectionMode) {
            context?.let { context ->
                viewModel.logEvent(AnalyticsEvent.SHARE_PHOTO_GALLERY)
                ShareHelper.share(context, viewModel.getSelectedPhotoPaths())
            }
        }
    }

    override fun onBack() {
        if (selectionMode)
            // While selecting, back only clears the selection and stays on this screen.
            viewModel.clearSelection()
        else
            findNavController().navigateUp()
    }

    override fun onDelete() {
        if (selectionMode) {
            DeleteDialog.newInstance {
                // The message starts as the success text and is swapped if logging or starting the
                // deletion throws. The finally block shows whichever message results, but only
                // while both the context and coordinatorLayout exist.
                var message = getString(R.string.photo_removed)
                try {
                    viewModel.logEvent(AnalyticsEvent.DELETE_PHOTO_GALLERY)
                    viewModel.deleteSelectedPhotos()
                } catch (e: Exception) {
                    message = getString(R.string.something_wrong)
                } finally {
                    context?.let { context ->
                        coordinatorLayout?.let { snackbarParent ->
                            showSnackbar(context, snackbarParent, message)
                        }
                    }
                }
            }.show(parentFragmentManager, "deleteDialog")
        }
    }
}
