package com.weldevo.bestmirror.features.gallery.mirror.presentation

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.gallery.MirrorGalleryAction
import app.gallery.MirrorGalleryState
import app.gallery.PhotoItem
import app.mirror.gallery.DeleteSelectedPhotosJob
import app.mirror.gallery.PhotosResultHandler
import app.mirror.gallery.UndoDeletePhotosJob
import app.mirror.gallery.UpdateSelectionModeJob
import com.google.firebase.analytics.FirebaseAnalytics
import gallery.usecase.ClearPhotosUseCase
import gallery.usecase.DeletePhotosUseCase
import kotlinx.coroutines.launch
import models.Photo

/**
 * The photos taken in the mirror. A delete first only takes the photos off the list, so it can be
 * undone; a permanent delete then removes their files and rows.
 */
class MirrorGalleryViewModel(
    private val mirrorPhotosUseCase: ClearPhotosUseCase,
    private val deletePhotosUseCase: DeletePhotosUseCase,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<MirrorGalleryState, MirrorGalleryAction>(firebaseAnalytics) {

    /** The list as it was before the last delete; undo puts it back. */
    var photosBeforeDelete: List<PhotoItem> = emptyList()

    val photos: List<PhotoItem>
        get() = photosBeforeDelete

    init {
        // ClearPhotosUseCase gives the flow of the mirror photos.
        viewModelScope.launch {
            PhotosResultHandler(this@MirrorGalleryViewModel)(runCatching { mirrorPhotosUseCase(Unit) })
        }
    }

    override fun createInitialState() = MirrorGalleryState()

    override fun handleEvent(event: MirrorGalleryAction) {
        when (event) {
            is MirrorGalleryAction.UpdateIsSelectionMode -> UpdateSelectionModeJob(this, event.isActive)()
            is MirrorGalleryAction.DeleteSelectedPhotos -> viewModelScope.launch {
                DeleteSelectedPhotosJob(this@MirrorGalleryViewModel, event.ids, event.permanently).run()
            }
            is MirrorGalleryAction.SendToFirebaseAnalytics -> firebaseAnalytics.logEvent(event.event.name.lowercase(), null)
            MirrorGalleryAction.Empty -> UndoDeletePhotosJob(this)()
        }
    }

    fun onAction(action: MirrorGalleryAction) = onEvent(action)

    fun selectedPhotos(ids: List<Long>): List<Photo> =
        currentState().photos.filter { it.id.toLong() in ids }.map { it.photo }

    /** Deletes for good the photos the last delete took off the list. */
    suspend fun permanentDeleteSelectedPhotos() {
        val removed = photosBeforeDelete.filterNot { it in currentState().photos }
        deletePhotosUseCase(removed.map { it.photo })
    }
}
