/*
 * Shows the gallery as a three-column grid with multi-select, sends every user action to
 * MirrorGalleryViewModel as a MirrorGalleryAction through sendEvent, and draws each state it
 * receives in render. setupRecyclerView builds the adapter and the SelectionTracker that render,
 * toggleSelectAll and the host actions depend on, so it must run first; if context is null then,
 * both lateinit fields stay unset. Keys are item ids as Long. Deleting has two steps: a plain
 * DeleteSelectedPhotos goes out at once, and the permanent one is sent from the snackbar's dismiss
 * callback, while its undo action sends Empty.
 */
package app.mirror.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.viewbinding.ViewBinding
import app.gallery.MirrorGalleryAction
import app.gallery.MirrorGalleryAction.DeleteSelectedPhotos
import app.gallery.MirrorGalleryAction.Empty
import app.gallery.MirrorGalleryAction.SendToFirebaseAnalytics
import app.gallery.MirrorGalleryAction.UpdateIsSelectionMode
import app.gallery.MirrorGalleryState
import app.gallery.PhotoItem
import app.gallery.adapter.PhotoDetailsLookup
import app.gallery.host.GalleryHostListener
import app.gallery.host.GallerySelectionActions
import app.ui.diff.ItemIdKeyProvider
import app.binding.GalleryFragmentBinding
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel
import ug.PanelAction

/**
 * Tracker keys, that is PhotoItem ids converted to Long.
 */
typealias Selection = List<Long>

class MirrorGalleryFragment : BaseGalleryFragment(), GallerySelectionActions {

    // Fragment-scoped view model, created lazily on first access.
    override val viewModel by viewModels<MirrorGalleryViewModel>()

    // Set in setupRecyclerView; reading it earlier throws UninitializedPropertyAccessException.
    lateinit var adapter: PhotoAdapter

    // Every call on the host goes through a null check, so with no host set the fragment still
    // works and just skips these updates.
    var listener: GalleryHostListener? = null

    lateinit var selectionTracker: SelectionTracker<Long>

    ///////////////////////////////////////////////////////////////////////////
    // Abstract functions
    ///////////////////////////////////////////////////////////////////////////

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBinding {
        // Other methods cast binding back to GalleryFragmentBinding, so this must stay that type.
        return GalleryFragmentBinding.inflate(inflater, parent)
    }

    // The adapter learns the selection mode before the list is submitted, so the rows are bound in
    // the right mode.
    override fun render(state: MirrorGalleryState) {
        adapter.setSelectionMode(state.isSelectionMode)

        if (!state.isSelectionMode) {
            // Leaving selection mode drops every key, so the next selection session starts empty
            // and the observer reports a count of 0.
            selectionTracker.clearSelection()
        }

        adapter.submitList(state.photos)

        val isGalleryEmpty = state.photos.isEmpty()

        // The host hears about empty or not on each render, with the same value that picks which
        // view is shown below.
        listener?.setEmpty(isGalleryEmpty)

        (binding as GalleryFragmentBinding).emptyGalleryLayout.visibility = if (isGalleryEmpty) View.VISIBLE else View.GONE
        (binding as GalleryFragmentBinding).recyclerView.visibility = if (isGalleryEmpty) View.GONE else View.VISIBLE
    }

    ///////////////////////////////////////////////////////////////////////////
    // Internal functions
    ///////////////////////////////////////////////////////////////////////////

    override fun setupRecyclerView() = (binding as GalleryFragmentBinding).run {
        // With no context nothing here is built, but the empty-view click below is still set.
        context?.let { context ->
            val itemMarginAndSpanSpace =
                context.resources.getDimensionPixelSize(R.dimen.galleryItemMarginAndSpanSpace)

            // Width left for the items after taking off the combined margin and spacing dimension.
            val screenWidth = context.resources.displayMetrics.widthPixels - itemMarginAndSpanSpace
            // If the screen is 1080 px wide and the dimension is 24, then (1080 - 24) / 3 = 352 px per
            // item; integer division drops any remainder.
            val itemSize = screenWidth / COLUMNS_COUNT

            adapter = PhotoAdapter(itemSize)

            // In selection mode a tap is left to the tracker; otherwise a PhotoItem opens the
            // editor with just that photo, and other item types do nothing.
            adapter.setListener { selectedItem ->
                if (adapter.getSelectionMode()) {
                    return@setListener
                }

                if (selectedItem is PhotoItem) {
                    PanelNavigator().openEditor(parentFragmentManager, listOf(selectedItem.photo))
                }
            }

            recyclerView.adapter = adapter

            // No item animations run when the list changes.
            recyclerView.itemAnimator = null

            // Keys come from the adapter's item ids, and positions under a touch come from
            // PhotoDetailsLookup. Long storage lets the tracker save its selection, and
            // createSelectAnything allows any item to be selected.
            selectionTracker =
                SelectionTracker.Builder<Long>(
                    TRACKER_ID,
                    recyclerView,
                    ItemIdKeyProvider(adapter),
                    PhotoDetailsLookup(recyclerView),
                    StorageStrategy.createLongStorage()
                ).withSelectionPredicate(
                    SelectionPredicates.createSelectAnything()
                ).build()

            // Each change of selection reports the selected and total counts to the host.
            selectionTracker.addObserver(SelectionObserver(this@MirrorGalleryFragment))

            // The adapter shares this tracker instance.
            adapter.selectionTracker = selectionTracker
        }

        // With no photo yet, the empty view leads to the mirror to take one.
        emptyGalleryLayout.setOnClickListener {
            findNavController().navigate(R.id.action_gallery_pager_fragment_to_mirror_fragment)
        }

        // The expression body returns whatever the run block returns last, so Unit is given
        // explicitly.
        Unit
    }

    /**
     * Selects all items in the gallery, or deselects them when all are already selected
     */
    override fun toggleSelectAll() {
        // The count comes from the view model's state, but the keys come from the adapter's list.
        // With 5 photos and 5 selected, all are deselected; with 3 of 5 selected, the other 2 get
        // selected.
        if (selectionTracker.selection.size() == viewModel.currentState().photos.size) {
            adapter.currentList.forEach {
                selectionTracker.deselect(it.id.toLong())
            }
        } else {
            adapter.currentList.forEach {
                selectionTracker.select(it.id.toLong())
            }
        }
    }

    override fun onSelectionModeChanged(isOn: Boolean) {
        // The view model stores the mode, and render then applies it to the adapter and tracker.
        sendEvent(UpdateIsSelectionMode(isOn))
    }

    override fun deleteSelected() {
        sendEvent(SendToFirebaseAnalytics(PanelAction.DELETE_PHOTO_GALLERY))

        // The id list is taken once so the snackbar callbacks reuse exactly the ids that were
        // deleted.
        val selection = selectionTracker.selection.toList()

        sendEvent(DeleteSelectedPhotos(selection))

        // Only more than one item gets the plural text, so 0 or 1 uses the singular.
        val messageText = if (selection.size > 1) {
            getString(R.string.photos_deleted)
        } else {
            getString(R.string.photo_deleted)
        }

        // With no context no snackbar appears, so the permanent delete is not sent from here.
        context?.let { context ->
            SnackbarHelper.showSnackbar(
                context = context,
                view = (binding as GalleryFragmentBinding).root,
                text = messageText,
                R.id.selection_options,
                actionTextResId = R.string.undo,
                onDismissedListener = { sendEvent(DeleteSelectedPhotos(selection, permanently = true)) },
                actionListener = { sendEvent(Empty) }
            )
        }
    }

    override fun shareSelected() {
        context?.let { context ->
            sendEvent(SendToFirebaseAnalytics(PanelAction.SHARE_PHOTO_GALLERY))

            // Shares the photos the view model resolves for the selected keys.
            ShareHelper.share(context, viewModel.selectedPhotos(selectionTracker.selection.toList()))
        }
    }

    // Throws IllegalArgumentException unless exactly one photo matches the selection. For example,
    // 0 or 2 selected throws, so callers must be ready to catch it.
    override fun validateSelection() {
        return when {
            viewModel.selectedPhotos(selectionTracker.selection.toList()).size != 1 -> {
                throw IllegalArgumentException("Photo editor allow edit single photo")
            }

            else -> {
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onResume() {
        super.onResume()

        // The empty flag goes to the host again on each resume, read from the view model's current
        // state.
        listener?.setEmpty(viewModel.currentState().photos.isEmpty())
    }

    ///////////////////////////////////////////////////////////////////////////
    // Optional functions
    ///////////////////////////////////////////////////////////////////////////

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    ///////////////////////////////////////////////////////////////////////////
    // Inner functions
    ///////////////////////////////////////////////////////////////////////////

    fun sendEvent(event: MirrorGalleryAction) {
        // Every action goes through the view model's single onAction entry point.
        viewModel.onAction(event)
    }

    companion object {

        private const val COLUMNS_COUNT = 3
        private const val NO_POSITION = 0
        private const val TRACKER_ID = "MirrorGallerySelectionTrackerId"
    }

}
