/*
 * Turns gallery actions into state jobs and one-off signals. Selection and permission changes run
 * as coroutines in viewModelScope, deletion goes to deleteSelectedPhotos, and a tapped photo is
 * queued on openPhotoChannel. The screen reads state through uiState and delete consent requests
 * through intentSenderRequests.
 */
package com.weldevo.bestmirror.features.gallery.external.presentation

import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.gallery.external.ReadWritePermissionUpdate
import app.gallery.external.SelectionModeUpdate
import app.gallery.external.deleteSelectedPhotos
import app.gallery.external.usecase.GetExternalPhotosUseCase
import app.gallery.external.usecase.RemoveExternalPhotosUseCase
import app.gallery.external2.ExternalGalleryAction
import app.gallery.external2.ExternalGalleryState
import app.gallery.model.Photo
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The device's photos. They are read once the storage permission is granted; deleting them may
 * need the user's consent, asked through the requests sent on [deleteRequestChannel].
 */
class ExternalGalleryViewModel(
    val useCase: GetExternalPhotosUseCase,
    val deleteRequests: RemoveExternalPhotosUseCase,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<ExternalGalleryState, ExternalGalleryAction>(firebaseAnalytics) {

    /**
     * With the default capacity this is a rendezvous channel: send suspends until a collector
     * takes the request.
     */
    val deleteRequestChannel = Channel<IntentSenderRequest>()

    /**
     * receiveAsFlow hands each request to only one collector, so a request is not delivered twice
     * even if several collect.
     */
    val intentSenderRequests: Flow<IntentSenderRequest> = deleteRequestChannel.receiveAsFlow()

    /** Photos the user tapped, for the screen to open. */
    val openPhotoChannel = Channel<Photo>(Channel.CONFLATED)

    /**
     * Read-only view of the base class's state for the screen to collect.
     */
    val uiState: StateFlow<ExternalGalleryState>
        get() = state

    override fun createInitialState() = ExternalGalleryState()

    override fun handleEvent(event: ExternalGalleryAction) {
        // SendToFirebaseAnalytics logs the event's name in lower case with no parameters;
        // OpenPhoto uses trySend, which on the conflated channel replaces any photo not yet read
        // instead of failing.
        when (event) {
            is ExternalGalleryAction.UpdateIsSelectionMode ->
                viewModelScope.launch(block = SelectionModeUpdate(this, event.isActive))
            is ExternalGalleryAction.UpdateIsReadWritePermissionGranted ->
                viewModelScope.launch(block = ReadWritePermissionUpdate(this, event.isGranted))
            is ExternalGalleryAction.SendToFirebaseAnalytics -> firebaseAnalytics.logEvent(event.event.name.lowercase(), null)
            is ExternalGalleryAction.DeleteSelectedPhotos -> deleteSelectedPhotos(event.ids)
            is ExternalGalleryAction.OpenPhoto -> openPhotoChannel.trySend(event.photo)
        }
    }

    /**
     * Alias for onEvent under the name the screen calls.
     */
    fun dispatch(action: ExternalGalleryAction) = onEvent(action)

    /** The content uris of the listed photos with the given ids. */
    fun photoUris(ids: List<Long>): List<String> =
        currentState().photos.filter { it.id.toLong() in ids }.map { it.uri }
}
