package com.weldevo.bestmirror.features.revision.addcomparison.steps.selectphotos.presentation

import androidx.compose.ui.input.pointer.t_2
import app.base.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import contract.UiEvent
import contract.UiState
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import selectphotos.SetPhotoAction
import selectphotos.SetPhotoForSelectionAction
import selectphotos.SetSelectedAction
import selectphotos.SetSelectedFlagUpdate
import selectphotoscontract.SelectPhotosEvent
import selectphotoscontract.SelectionState

/**
 * Each event is handled by launching a separate action block, and nothing here waits for an
 * earlier one to finish.
 */
class StepSelectPhotosViewModel @Inject constructor(
    firebaseAnalytics: FirebaseAnalytics
): BaseViewModel(firebaseAnalytics) {
    val events = Channel<Any>()

    init {
        // Runs before subscribeToEvents, so the channel is handed over before any event is
        // handled.
        t_2.N(events)
        subscribeToEvents()
    }

    override fun createInitialState(): UiState {
        return SelectionState(0)
    }

    override fun handleEvent(event: UiEvent) {
        // Any UiEvent that is not a SelectPhotosEvent makes this cast throw ClassCastException.
        when (event as SelectPhotosEvent) {
            is SelectPhotosEvent.Selected -> {
                t_2.z(this).launch(
                    block = SetSelectedAction(
                        this, null, null
                    )
                )
            }

            is SelectPhotosEvent.PhotoForSelection -> {
                t_2.z(this).launch(
                    block = SetPhotoForSelectionAction(this, null, false, null)
                )
            }

            is SelectPhotosEvent.Photo -> {
                t_2.z(this).launch(
                    block = SetPhotoAction(
                        null, this, null, null
                    )
                )
            }
        }
    }

    companion object {
        // Enables continuing only when both photos have been picked.
        fun updateEnabled(viewModel: StepSelectPhotosViewModel) {
            // isBlank counts empty and whitespace-only paths as not picked, so a path of "" or " "
            // keeps continuing disabled.
            with(viewModel.state as SelectionState) {
                viewModel.updateState(
                    SetSelectedFlagUpdate(
                        !photoForSelection.path.isBlank() && !photo.path.isBlank()
                    )
                )
            }
        }
    }
}
