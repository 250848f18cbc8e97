/*
 * Holds the confirmation screen's state and a stream of one-shot navigation signals. Continue
 * replaces the state with a flagged state. Dismiss sends a signal to the stream, which the
 * fragment collects.
 */
package com.weldevo.bestmirror.features.revision.report.reportconfirm.presentation

import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mvi.UiEvent
import reportconfirm.ReportConfirmEvent
import reportconfirm.ReportConfirmUiState

@HiltViewModel
internal class ReportConfirmViewModel @Inject constructor(
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel(firebaseAnalytics) {

    /**
     * A rendezvous channel: send suspends until a collector takes the value, so a Dismiss with no
     * collector waits rather than being dropped. receiveAsFlow gives each value to one collector
     * only.
     */
    private val _event = Channel<Unit>()
    val event = _event.receiveAsFlow()

    init {
        observeState()
    }

    override fun createInitialState() = ReportConfirmUiState(false)

    override fun onEvent(event: UiEvent) {
        // Any event that is not a ReportConfirmEvent fails this cast.
        when (event as ReportConfirmEvent) {
            ReportConfirmEvent.Continue -> {
                // The new state is built fresh rather than derived from the previous one.
                setState { ReportConfirmUiState(true) }
            }

            ReportConfirmEvent.Dismiss -> {
                viewModelScope.launch {
                    _event.send(Unit)
                }
            }
        }
    }
}
