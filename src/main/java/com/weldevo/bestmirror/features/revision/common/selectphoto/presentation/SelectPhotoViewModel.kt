package com.weldevo.bestmirror.features.revision.common.selectphoto.presentation

import androidx.compose.ui.input.pointer.t_2
import app.base.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import contract.UiEvent
import contract.UiState
import interactor.PhotoInteractor
import javax.inject.Inject
import kotlinx.coroutines.launch
import media.Photo
import gallery.usecase.ClearPhotosUseCase
import app.gallery.selectphoto.GalleryChangeHandler
import app.gallery.selectphoto.PhotoSelector
import app.gallery.selectphoto.PhotosCollector
import app.gallery.selectphoto.SelectedPhotoChange
import photoselect.PhotoSelectAction
import photoselect.SelectPhotoState
import usecase.invoke

/**
 * Gallery photo collection starts at construction; each event then launches its own action block.
 */
class SelectPhotoViewModel @Inject constructor(
    val repository: ClearPhotosUseCase,
    val interactor: PhotoInteractor,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel(firebaseAnalytics) {

    var photos = listOf<Photo>()
    /**
     * Points at the same read-only list as photos; later reassigning photos leaves this unchanged.
     */
    var filteredPhotos = photos
    var isLoading = false
    var isRefreshing = false
    var isSelectionMode = false
    var query = ""

    init {
        // Collection starts before events are subscribed, so photos may arrive before any event is
        // handled.
        repository(Unit, t_2.z(this), PhotosCollector(this))
        subscribeToEvents()
    }

    override fun createInitialState(): UiState {
        return SelectPhotoState(0)
    }

    override fun handleEvent(event: UiEvent) {
        // Any UiEvent that is not a PhotoSelectAction makes this cast throw ClassCastException.
        when (event as PhotoSelectAction) {
            is PhotoSelectAction.SelectPhotoAction -> {
                t_2.z(this).launch(
                    block = PhotoSelector(this, null, false, false, null)
                )
            }

            is PhotoSelectAction.SelectedPhotoChangedAction -> {
                t_2.z(this).launch(
                    block = SelectedPhotoChange(
                        this,
                        0,
                        null
                    )
                )
            }

            // Matched by equality rather than by type, unlike the other two branches.
            PhotoSelectAction.ContinueClickedAction -> {
                t_2.z(this).launch(
                    block = GalleryChangeHandler(this, null)
                )
            }
        }
    }
}
