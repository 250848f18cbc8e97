package com.weldevo.bestmirror.features.revision.home.presentation.dialog.suspendwarning.presentation

import androidx.lifecycle.viewModelScope
import app.revision.suspend.GetSuspendWarningUseCase
import base.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mvi.UiEvent
import mvi.UiState

/**
 * The warning shown on the feed when the server warned the user after the last confirmation.
 */
@HiltViewModel
class SuspendWarningViewModel @Inject constructor(
    private val getSuspendWarningUseCase: GetSuspendWarningUseCase,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel(firebaseAnalytics) {

    private val closeEvents = Channel<Unit>(Channel.BUFFERED)

    /**
     * Emits when the dialog should close.
     */
    val closeEventsFlow = closeEvents.receiveAsFlow()

    override fun createInitialState(): UiState = SuspendWarningState

    override fun handleEvent(event: UiEvent) {
        when (event as SuspendWarningEvent) {
            // The confirm time is stored first, so the same warning is not shown again.
            SuspendWarningEvent.OnConfirmClick -> viewModelScope.launch {
                getSuspendWarningUseCase(Date())
                closeEvents.send(Unit)
            }
        }
    }
}

object SuspendWarningState : UiState

sealed class SuspendWarningEvent : UiEvent {
    object OnConfirmClick : SuspendWarningEvent()
}
