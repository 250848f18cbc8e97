/*
 * Turns each SelectPhotosEvent into a coroutine in viewModelScope that calls the matching
 * top-level selection function, so handlers run outside handleEvent and do not have to finish in
 * the order their events arrived. State lives in the SelectionState held by BaseViewModel, while
 * events carries one-off values to the screen through eventsFlow. The companion's updateEnabled
 * reads the current state and writes back a selected flag, so the flag reflects the photo paths
 * only as they stand when it is called.
 */
package com.weldevo.bestmirror.features.revision.addcomparison.steps.selectphotos.presentation

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import selectphotos.setPhoto
import selectphotos.setPhotoForSelection
import selectphotos.setSelected
import selectphotos.SetSelectedFlagUpdate
import selectphotoscontract.SelectPhotosEvent
import selectphotos.model.SelectionState

class StepSelectPhotosViewModel @Inject constructor(
    firebaseAnalytics: FirebaseAnalytics
): BaseViewModel<SelectionState, SelectPhotosEvent>(firebaseAnalytics) {
    /**
     * Created with the default capacity, so a send suspends until a collector of eventsFlow takes
     * the value, and receiveAsFlow hands each value to only one collector.
     */
    val events = Channel<Any>()

    /**
     * The side snapshots setSelected sends, for the screen to open the picker on.
     */
    val eventsFlow = events.receiveAsFlow()

    override fun createInitialState(): SelectionState {
        return SelectionState()
    }

    /**
     * Each branch launches its own coroutine, so two quick events may run their handlers at the
     * same time.
     */
    override fun handleEvent(event: SelectPhotosEvent) {
        when (event) {
            is SelectPhotosEvent.Selected -> {
                viewModelScope.launch {
                    setSelected(
                        event.side
                    )
                }
            }

            is SelectPhotosEvent.PhotoForSelection -> {
                viewModelScope.launch {
                    setPhotoForSelection(event.photoPath, event.selected)
                }
            }

            is SelectPhotosEvent.Photo -> {
                viewModelScope.launch {
                    setPhoto(
                        event.side, event.photoPath
                    )
                }
            }
        }
    }

    companion object {
        // Enables continuing only when both photos have been picked.
        fun updateEnabled(viewModel: StepSelectPhotosViewModel) {
            // A path made only of whitespace counts as not picked: top "a.jpg" with bottom " "
            // gives false. The state is read and then written in two separate steps, not as one
            // atomic change.
            with(viewModel.currentState()) {
                viewModel.updateState(
                    SetSelectedFlagUpdate(
                        !top.photoPath.isBlank() && !bottom.photoPath.isBlank()
                    )
                )
            }
        }
    }
}
