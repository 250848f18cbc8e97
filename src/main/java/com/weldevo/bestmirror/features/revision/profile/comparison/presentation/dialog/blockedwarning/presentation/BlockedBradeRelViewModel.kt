/*
 * Drives the blocked-comparison warning dialog by turning both close and confirm into one close
 * signal on a channel, which the dialog collects as a flow. Confirm first passes the comparison's
 * remoteId and the view model's scope to the use case. The close signal is then sent only from the
 * callback handed to that use case.
 */
package com.weldevo.bestmirror.features.revision.profile.comparison.presentation.dialog.blockedwarning.presentation

import androidx.lifecycle.viewModelScope
import app.revision.blockedwarning.BlockedBradeRelUseCase
import base.BaseViewModel
import braderel.BlockedBradeRelState
import braderel.BlockedComparisonAction
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import mvi.UiEvent
import mvi.UiState

/**
 * The warning shown on one of my comparisons that the server blocked.
 */
@HiltViewModel
class BlockedBradeRelViewModel @Inject constructor(
    private val blockedBradeRelUseCase: BlockedBradeRelUseCase,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel(firebaseAnalytics) {

    /**
     * Buffered, so a close sent before the dialog starts collecting is kept rather than dropped by
     * trySend.
     */
    private val closeEvents = Channel<Unit>(Channel.BUFFERED)

    /**
     * Emits when the dialog should close.
     */
    val closeEventsFlow = closeEvents.receiveAsFlow()

    override fun createInitialState(): UiState = BlockedBradeRelState()

    override fun handleEvent(event: UiEvent) {
        // Any event that is not a BlockedComparisonAction throws ClassCastException here.
        when (val action = event as BlockedComparisonAction) {
            BlockedComparisonAction.OnCloseAction -> closeEvents.trySend(Unit)
            // The dialog closes once the warning is stored as confirmed.
            is BlockedComparisonAction.OnConfirmClick ->
                blockedBradeRelUseCase(action.remoteId, viewModelScope) { closeEvents.trySend(Unit) }
        }
    }
}
