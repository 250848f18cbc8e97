package com.weldevo.bestmirror.features.photoeditor.presentation

import app.base.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import photoeditor2.HistoryEntry
import state.PhotoEditorEvent
import state.PhotoEditorState

/**
 * Keeps the editor state. While a tool runs, undo and redo belong to its backend and the history
 * shown is the backend's; with no tool open they step through the photos saved in this session.
 */
class PhotoEditorViewModel(
    photoPath: String,
    private val isContentUri: Boolean,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<PhotoEditorState, PhotoEditorEvent>(firebaseAnalytics) {

    interface Factory {
        fun create(photoUriString: String, isCroppingModeOpened: Boolean): PhotoEditorViewModel
    }

    /**
     * The photo the editor was opened with, then each saved result. Only the first can be a
     * content URI.
     */
    private val photos = mutableListOf(photoPath)
    private var photoIndex = 0

    private val mutablePopBackEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * A back press; the fragment decides whether it saves, closes the tool, asks first or leaves.
     */
    val popBackEvent: SharedFlow<Unit> = mutablePopBackEvent

    override fun createInitialState(): PhotoEditorState =
        PhotoEditorState(photoPath = photos[0], isContentUri = isContentUri)

    override fun handleEvent(event: PhotoEditorEvent) {
        when (event) {
            // A newly started tool loads its backend first; LoadCompleted ends the loading.
            is PhotoEditorEvent.SelectAction -> updateState {
                it.copy(action = event.action, isLoading = event.isNew || it.isLoading)
            }
            is PhotoEditorEvent.SetPendingAction -> updateState { it.copy(pendingAction = event.action) }
            is PhotoEditorEvent.HistoryChanged -> {
                // The backends report from setup on; their history counts only while a tool runs.
                if (currentState().action != null) {
                    updateState { it.copy(history = event.history) }
                }
            }
            is PhotoEditorEvent.LoadingChanged -> updateState { it.copy(isLoading = event.isLoading) }
            PhotoEditorEvent.SavingStarted -> updateState { it.copy(isLoading = true) }
            PhotoEditorEvent.LoadCompleted -> updateState { it.copy(isLoading = false) }
            is PhotoEditorEvent.PhotoSaved -> {
                // A save after undo drops the photos that were undone.
                while (photos.size > photoIndex + 1) photos.removeAt(photos.size - 1)
                photos.add(event.path)
                photoIndex = photos.size - 1
                updateState {
                    photoState(it).copy(isLoading = false, action = null, pendingAction = null)
                }
            }
            PhotoEditorEvent.BackPressed -> mutablePopBackEvent.tryEmit(Unit)
            PhotoEditorEvent.ActionCancelled -> {
                if (currentState().action != null) {
                    updateState { photoState(it).copy(isLoading = false, action = null, pendingAction = null) }
                }
            }
            PhotoEditorEvent.Undo -> {
                if (currentState().action == null && photoIndex > 0) {
                    photoIndex--
                    updateState { photoState(it) }
                }
            }
            PhotoEditorEvent.Redo -> {
                if (currentState().action == null && photoIndex + 1 < photos.size) {
                    photoIndex++
                    updateState { photoState(it) }
                }
            }
        }
    }

    /**
     * A new file for the next save.
     */
    fun newPhotoPath(): String = File.createTempFile("photo_editor_", ".jpg").absolutePath

    private fun photoState(state: PhotoEditorState): PhotoEditorState = state.copy(
        photoPath = photos[photoIndex],
        isContentUri = photoIndex == 0 && isContentUri,
        history = HistoryEntry(canUndo = photoIndex > 0, canRedo = photoIndex + 1 < photos.size),
    )
}
