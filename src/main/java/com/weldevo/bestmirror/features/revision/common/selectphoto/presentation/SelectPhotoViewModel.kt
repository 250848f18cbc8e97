/*
 * Backs a photo picker. On creation it loads stored photos through ClearPhotosUseCase and hands
 * the result to PhotosCollector, and it answers each PhotoSelectAction by launching a handler
 * object built around this view model. The handlers receive the view model itself, so the public
 * mutable fields below are state they share and change alongside the SelectPhotoState kept by
 * BaseViewModel. Each handler runs in its own coroutine in viewModelScope and is cancelled when
 * the view model is cleared.
 */
package com.weldevo.bestmirror.features.revision.common.selectphoto.presentation

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.gallery.external.usecase.GetExternalPhotosUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.gallery.model.Photo
import gallery.usecase.ClearPhotosUseCase
import app.gallery.selectphoto.GalleryChangeHandler
import app.gallery.selectphoto.PhotoSelector
import app.gallery.selectphoto.PhotosCollector
import app.gallery.selectphoto.SelectedPhotoChange
import photoselect.PhotoSelectAction
import photoselect.SelectPhotoState

class SelectPhotoViewModel @Inject constructor(
    val mirrorPhotosUseCase: ClearPhotosUseCase,
    val interactor: GetExternalPhotosUseCase,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel<SelectPhotoState, PhotoSelectAction>(firebaseAnalytics) {

    /**
     * These are plain fields that the handler objects read and write, and assigning one emits
     * nothing to observers by itself.
     */
    var photos = listOf<Photo>()
    /**
     * Starts as the same empty list as photos, and later assigning photos leaves filteredPhotos
     * unchanged, so each must be set on its own.
     */
    var filteredPhotos = photos
    var isLoading = false
    var isRefreshing = false
    var isSelectionMode = false
    var query = ""

    /**
     * runCatching turns a failed load into a failed Result for PhotosCollector, so the error does
     * not end the coroutine as a thrown exception.
     */
    init {
        // Collection starts at construction, so photos may arrive before any event is handled.
        viewModelScope.launch { PhotosCollector(this@SelectPhotoViewModel)(runCatching { mirrorPhotosUseCase(Unit) }) }
    }

    override fun createInitialState(): SelectPhotoState {
        return SelectPhotoState()
    }

    override fun handleEvent(event: PhotoSelectAction) {
        when (event) {
            is PhotoSelectAction.SelectPhoto -> {
                // Each handler is passed directly as the launch block, so it runs as a suspend
                // lambda with the coroutine scope as receiver, and the path is handed over in its
                // string form.
                viewModelScope.launch(
                    block = PhotoSelector(this, event.path.toString(), event.isExternal, event.shouldShowContinueButton)
                )
            }

            is PhotoSelectAction.SelectedPhotoChanged -> {
                viewModelScope.launch(
                    block = SelectedPhotoChange(
                        this,
                        event.photoId
                    )
                )
            }

            PhotoSelectAction.ContinueClickedAction -> {
                viewModelScope.launch(
                    block = GalleryChangeHandler(this)
                )
            }
        }
    }
}
