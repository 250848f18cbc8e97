/*
 * Holds the start screen's state and answers only the Proceed event, calling the repository's
 * navigateAfterStart in viewModelScope.
 */
package com.weldevo.bestmirror.features.revision.start.presentation

import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import mvi.UiEvent
import mvi.UiState
import repository.StartRepository
import startstate.StartEvent
import startstate.StartState
import viewmodel.BaseViewModel

@HiltViewModel
class StartViewModel @Inject constructor(
    private val repository: StartRepository,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<UiState, UiEvent>(firebaseAnalytics) {

    init {
        initialize()
    }

    override fun createInitialState(): UiState = StartState()

    override fun onEvent(event: UiEvent) {
        // The cast throws ClassCastException for any event that is not a StartEvent. Other
        // StartEvent values fall to the else branch and do nothing.
        when (event as StartEvent) {
            StartEvent.Proceed -> viewModelScope.launch { repository.navigateAfterStart() }
            else -> Unit
        }
    }
}
