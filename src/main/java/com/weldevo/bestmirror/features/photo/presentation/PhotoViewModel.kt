package com.weldevo.bestmirror.features.photo.presentation

import app.photo.usecase.DeletePhotoUseCase
import app.photo.viewmodel.observePhotos
import app.photo.viewmodel.pageSelected
import app.photo.viewmodel.updateDeleteActive
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.base.BaseViewModel
import gallery.usecase.ClearPhotosUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import library.core.extensions.CoroutineLauncher
import mediaphotos.MediaStorePhotosUseCase
import models.Photo
import photo.view.PhotoEvent
import photo.view.PhotoState
import photo.view.PositionEvent

/**
 * The photos shown full screen: the mirror photos, or the device's photos when [isExternalGallery];
 * the pager starts on the photo with [selectedPhotoId]. Only mirror photos can be deleted here.
 */
class PhotoViewModel(
    private val mirrorPhotosUseCase: ClearPhotosUseCase,
    private val mediaStorePhotosUseCase: MediaStorePhotosUseCase,
    private val deletePhotoUseCase: DeletePhotoUseCase,
    val selectedPhotoId: Int,
    val isExternalGallery: Boolean,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel(firebaseAnalytics) {

    /** Builds the view model for the photo and the gallery the screen was opened with. */
    interface Factory {
        fun create(position: Int, showRightArrow: Boolean): PhotoViewModel
    }

    private val photosState = MutableStateFlow(PhotoState())
    val stateFlow: StateFlow<PhotoState>
        get() = photosState
    val state: PhotoState
        get() = photosState.value

    /** Pages the pager has to move to. */
    val positions = Channel<PositionEvent>(Channel.UNLIMITED)

    /** Sent when there is no photo left to show. */
    val navigationEvents = Channel<Unit>(Channel.CONFLATED)

    var navigateToEditorRequested = false

    /** Set once the first list has arrived, so the empty list before it does not close the screen. */
    var navigateWhenEmpty = false

    /** The coroutine collecting the current photo flow. */
    private var photosJob: Job? = null

    init {
        // Photos are loaded once when the view model is created; the flow then follows the photo
        // table or the MediaStore.
        loadPhotos()
        // Device photos are not deleted from this screen.
        CoroutineLauncher.launch(this) { updateDeleteActive(!isExternalGallery) }
        CoroutineLauncher.launch(this) { observePhotos() }
    }

    fun updateState(reduce: (PhotoState) -> PhotoState) = photosState.update(reduce)

    private fun loadPhotos() {
        photosJob?.cancel()
        photosJob = CoroutineLauncher.launch(this) {
            val photos: Flow<List<Photo>> = if (isExternalGallery) {
                mediaStorePhotosUseCase(Unit).map { list -> list.map { Photo(it.id.toInt(), it.contentUri.toString()) } }
            } else {
                mirrorPhotosUseCase(Unit)
            }
            photos.collect { list ->
                navigateWhenEmpty = true
                updateState { state -> state.copy(photos = list) }
            }
        }
    }

    fun onEvent(event: PhotoEvent) {
        when (event) {
            // The pager goes back to the photo the screen was opened with.
            PhotoEvent.Reset -> updateState { state -> state.copy(currentPosition = -1) }
            PhotoEvent.Refresh -> loadPhotos()
            is PhotoEvent.PageSelected -> CoroutineLauncher.launch(this) { pageSelected(event.position) }
            is PhotoEvent.AnalyticsEvent -> logEvent(event.event)
        }
    }

    fun deletePhoto(photo: Photo) {
        CoroutineLauncher.launch(this) {
            // The database entry is only removed once the file itself is gone; the photo flow then
            // brings the list without it.
            deletePhotoUseCase(photo)
        }
    }
}
