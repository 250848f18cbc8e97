/*
 * Shows device photos in a three-column grid with multi-select and turns user actions into
 * ExternalGalleryAction values for ExternalGalleryViewModel. Clicks and selection changes go to
 * the view model, and render redraws from the ExternalGalleryState it receives. setupViews drains
 * two view-model channels: delete requests go to the system prompt and tapped photos go to
 * navigation. Permissions are checked in setupViews and checked again whenever the permission
 * dialog or the settings screen returns. setupViews must assign adapter and selectionTracker
 * before render, toggleSelectAll or any click handler uses them.
 */
package app.gallery.external

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.viewbinding.ViewBinding
import app.core.share.shareImages
import app.core.snackbar.showSnackbar
import app.core.state.UiState
import app.binding.GalleryFragmentBinding
import app.mirror.gallery.PhotoAdapter
import app.gallery.adapter.PhotoDetailsLookup
import app.gallery.common.EmptyStateListener
import app.gallery.common.GalleryActions
import app.gallery.external2.ExternalGalleryAction
import app.gallery.external2.ExternalGalleryState
import app.gallery.model.Photo
import app.ui.diff.ItemIdKeyProvider
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.gallery.external.presentation.ExternalGalleryViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ug.PanelAction

@AndroidEntryPoint
class ExternalGalleryFragment :
    BaseFragment(),
    GalleryActions {

    /**
     * Receives the empty-list flag from render and onResume, and stays null unless a host sets it.
     */
    var listener: EmptyStateListener? = null
    /**
     * Written only by checkPermissions, where hasWritePermission also counts as true on Android 10
     * and above.
     */
    private var hasReadPermission: Boolean = false
    private var hasWritePermission: Boolean = false
    lateinit var adapter: PhotoAdapter
    override val viewModel: ExternalGalleryViewModel by viewModels()

    lateinit var selectionTracker: SelectionTracker<Long>

    /**
     * Both this callback and the settings one check again with request false, so a denial does not
     * reopen the dialog in a loop.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { checkPermissions(false) }

    private val settingsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { checkPermissions(false) }

    /**
     * Takes the result of the system prompt started from deleteRequestChannel; only a confirmed
     * result shows the snackbar, and a cancelled one shows nothing.
     */
    val deleteLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            showDeletedSnackbar()
        }
    }

    override fun validateSingleSelection() {
        // Throws IllegalArgumentException unless the selected ids resolve to exactly one URI, so
        // two selected photos fail.
        require(viewModel.photoUris(selectionTracker.selection.toList()).size == 1) {
            "Photo editor allow edit single photo"
        }
    }

    override fun onDeleteClicked() {
        dispatchEvent(
            ExternalGalleryAction.SendToFirebaseAnalytics(
                PanelAction.DELETE_PHOTO_GALLERY
            )
        )
        // The view model handles the deletion and sends any confirmation requests back over
        // deleteRequestChannel, which setupViews launches.
        selectionTracker.selection.toList().let { ids ->
            viewModel.dispatch(ExternalGalleryAction.DeleteSelectedPhotos(ids))
        }
        // Up to Android 9 (API 28) the snackbar shows right after dispatching and does not wait
        // for a deleteLauncher result.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            showDeletedSnackbar()
        }
    }

    override fun onSelectAllChanged(checked: Boolean) {
        dispatchEvent(ExternalGalleryAction.UpdateIsSelectionMode(checked))
    }

    override fun onShareClicked() {
        // With no context, nothing happens, not even the analytics event.
        context?.let { context ->
            dispatchEvent(
                ExternalGalleryAction.SendToFirebaseAnalytics(
                    PanelAction.SHARE_PHOTO_GALLERY
                )
            )
            shareImages(
                context,
                viewModel.photoUris(selectionTracker.selection.toList()).map(Uri::parse)
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return GalleryFragmentBinding.inflate(inflater, container)
    }

    override fun setupViews() {
        checkPermissions(true)
        with(binding as GalleryFragmentBinding) {
            context?.let { context ->
                val dimensionSpace = context.resources.getDimensionPixelSize(
                    R.dimen.galleryItemMarginAndSpanSpace
                )
                val screenWidth = context.resources.displayMetrics.widthPixels
                // Three photos per row
                val itemWidth = (screenWidth - dimensionSpace) / 3
                adapter = PhotoAdapter(itemWidth).apply {
                    onPhotoClick = { photo ->
                        dispatchEvent(ExternalGalleryAction.OpenPhoto(photo as Photo))
                    }
                }

                recyclerView.adapter = adapter
                recyclerView.itemAnimator = null

                // Keys are adapter item ids as Long, and PhotoDetailsLookup maps touches to items;
                // the string id labels this tracker's saved selection state.
                selectionTracker = SelectionTracker.Builder(
                    "ExternalGallerySelectionTrackerId",
                    recyclerView,
                    ItemIdKeyProvider(adapter),
                    PhotoDetailsLookup(recyclerView),
                    StorageStrategy.createLongStorage()
                ).withSelectionPredicate(
                    SelectionPredicates.createSelectAnything()
                ).build().also {
                    it.addObserver(SelectionChangeObserver(this@ExternalGalleryFragment))
                }

                // Set only after build, because the tracker's key provider needs the adapter
                // first.
                adapter.selectionTracker = selectionTracker
            }

            // Tapping the empty layout checks with request true, so it can show the permission
            // dialog.
            emptyGalleryLayout.setOnClickListener { checkPermissions(true) }
            permissionButton.setOnClickListener {
                // Opens this app's page in system settings; on return, settingsLauncher checks
                // permissions again.
                settingsLauncher.launch(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", it.context.packageName, null)
                    )
                )
            }
        }
        // Each request is received once and launched as a system prompt; the loop stops when the
        // view lifecycle scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            for (request in viewModel.deleteRequestChannel) {
                deleteLauncher.launch(request)
            }
        }
        // A tapped photo opens full screen.
        viewLifecycleOwner.lifecycleScope.launch {
            for (photo in viewModel.openPhotoChannel) {
                // Passes the photo id and marks the photo as external so the destination can tell
                // its source.
                findNavController().navigate(
                    R.id.action_gallery_pager_fragment_to_photo_fragment,
                    bundleOf("picture_id" to photo.id, "is_external_gallery" to true)
                )
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {}

    override fun render(state: UiState) {
        // Throws ClassCastException if the state is any other UiState type.
        state as ExternalGalleryState
        adapter.setSelectionMode(state.isSelectionMode)
        if (!state.isSelectionMode) {
            // Leaving selection mode drops any selected items.
            selectionTracker.clearSelection()
        }
        adapter.submitList(state.photos)

        // With no photos, the empty layout shows only when permission is granted, and the
        // permission layout below shows only when it is not, so the two never appear together.
        if (state.photos.isEmpty()) {
            listener?.setEmptyState(true)
            (binding as GalleryFragmentBinding).emptyGalleryLayout.visibility =
                if (state.isReadWritePermissionGranted) View.VISIBLE else View.GONE
            (binding as GalleryFragmentBinding).recyclerView.visibility = View.GONE
        } else {
            listener?.setEmptyState(false)
            (binding as GalleryFragmentBinding).emptyGalleryLayout.visibility = View.GONE
            (binding as GalleryFragmentBinding).recyclerView.visibility = View.VISIBLE
        }
        (binding as GalleryFragmentBinding).permissionNotGrantedLayout.visibility =
            if (state.isReadWritePermissionGranted) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Sends the latest state's empty flag, since render may not run on resume.
        listener?.setEmptyState(viewModel.currentState().photos.isEmpty())
    }

    override fun toggleSelectAll() {
        // isAllSelected holds a count: with 5 photos, 5 selected deselects all, and 3 selected
        // selects all 5; it counts state photos but iterates adapter.currentList.
        selectionTracker.selection.size().let { isAllSelected ->
            if (isAllSelected == viewModel.currentState().photos.size) {
                adapter.currentList.forEach { photo ->
                    selectionTracker.deselect(photo.id.toLong())
                }
            } else {
                adapter.currentList.forEach { photo ->
                    selectionTracker.select(photo.id.toLong())
                }
            }
        }
    }

    private fun showDeletedSnackbar() {
        // Zero or one selected item gives the singular message.
        val message = if (selectionTracker.selection.size() > 1) {
            getString(R.string.photos_deleted)
        } else {
            getString(R.string.photo_deleted)
        }

        context?.let { context ->
            (binding as GalleryFragmentBinding).let {
                context.showSnackbar(it.root, message, R.id.selection_options)
            }
        }
    }

    private fun checkPermissions(request: Boolean) {
        activity?.let { activity ->
            val readApi = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    Manifest.permission.READ_MEDIA_IMAGES
                }

                else -> Manifest.permission.READ_EXTERNAL_STORAGE
            }
            val readPermission =
                ContextCompat.checkSelfPermission(activity, readApi) == PackageManager.PERMISSION_GRANTED

            val writePermission =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

            // From Android 10 (API 29), write access is treated as held whatever
            // WRITE_EXTERNAL_STORAGE reports.
            val canManage =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    true
                } else {
                    false
                }

            hasReadPermission = readPermission
            hasWritePermission = writePermission || canManage

            // On Android 9 with neither permission granted, both are requested; on Android 10 and
            // above, only the read permission can be missing.
            mutableListOf<String>().apply {
                if (!hasReadPermission) add(readApi)
                if (!hasWritePermission) add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }.let { missingPermissions ->
                if (missingPermissions.isEmpty()) {
                    viewModel.dispatch(ExternalGalleryAction.UpdateIsReadWritePermissionGranted(true))
                } else if (request) {
                    permissionLauncher.launch(missingPermissions.toTypedArray())
                }
            }
        }
    }

    private fun dispatchEvent(action: ExternalGalleryAction) {
        viewModel.dispatch(action = action)
    }
}
