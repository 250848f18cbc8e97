/*
 * View model for the step-preview screen: it starts from a state built with 0 and, on a Submit
 * event, saves the submitted step in a coroutine.
 */
package com.weldevo.bestmirror.features.revision.addcomparison.steps.preview.presentation

import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import steppreview.StepPreviewEvent
import steppreview.StepPreviewUiState
import kotlinx.coroutines.launch
import steppreview.save
import viewmodel.BaseViewModel
import mvi.UiEvent

@HiltViewModel
class StepPreviewViewModel @Inject constructor(
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel<StepPreviewUiState, UiEvent>(firebaseAnalytics) {

    init {
        initialize()
    }

    override fun onEvent(event: UiEvent) {
        // The cast throws ClassCastException for any UiEvent that is not a StepPreviewEvent, so
        // only this screen's events may be sent here.
        when (val stepEvent = event as StepPreviewEvent) {
            is StepPreviewEvent.Submit -> {
                // viewModelScope cancels the save if the view model is cleared before it finishes.
                viewModelScope.launch {
                    save(stepEvent.step)
                }
            }
        }
    }

    override fun createInitialState() = StepPreviewUiState(0)
}
