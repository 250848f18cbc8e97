/*
 * Backs the report-user screen: it fills ReportUserState with report options from the data source
 * and turns Send events into a submitted report. A Send emits ShowLoading and builds a
 * SubmitReport from the reason and the selected option. It then emits ShowSuccess or ShowOffline
 * depending on the result. Close becomes a Close effect, and ShowMessage is handed to showMessage.
 */
package com.weldevo.bestmirror.features.revision.report.reportuser.presentation

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import identity.IdProvider
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.ReportUserEffect
import model.ReportUserEvent
import model.ReportUserState
import mvi.UiEvent
import mvi.UiState
import payload.ReportPayload
import request.SubmitReport
import usecase.ReportDataSource
import usecase.ReportUseCase

@HiltViewModel
class ReportUserViewModel @Inject constructor(
    dataSource: ReportDataSource,
    private val reportUseCase: ReportUseCase,
    private val idProvider: IdProvider,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel(firebaseAnalytics) {

    private val _events = Channel<UiEvent>()
    val events: Flow<UiEvent> = _events.receiveAsFlow()

    init {
        // Only a successful result changes state, copying the options in; a failed load leaves the
        // initial options as they are.
        dataSource(Unit, viewModelScope) { result ->
            result.onSuccess { options ->
                updateState {
                    (this as ReportUserState).copy(options = options)
                }
            }
        }
        loadData()
    }

    override fun createInitialState(): UiState = ReportUserState()

    override fun handleEvent(event: UiEvent) {
        // Any event that is not a ReportUserEvent fails this cast with a ClassCastException.
        when (val reportUserEvent = event as ReportUserEvent) {
            ReportUserEvent.Close ->
                emitEffect { ReportUserEffect.Close }

            is ReportUserEvent.Send -> {
                emitEffect { ReportUserEffect.ShowLoading }
                // Requires an option marked selected: first throws NoSuchElementException when
                // none is, and takes the earliest when several are.
                val selected = (currentState() as ReportUserState).options.first { it.selected }
                // Every Send, retries included, calls idProvider.id() again for the requestId; any
                // failure, whatever its cause, is reported as ShowOffline.
                reportUseCase(
                    SubmitReport(
                        comment = reportUserEvent.reason,
                        payload = ReportPayload(
                            mirrorId = selected.id,
                            mirrorName = selected.label,
                            requestId = idProvider.id()
                        )
                    ),
                    viewModelScope
                ) { result ->
                    result.onSuccess { emitEffect { ReportUserEffect.ShowSuccess } }
                        .onFailure { emitEffect { ReportUserEffect.ShowOffline } }
                }
            }

            is ReportUserEvent.ShowMessage -> {
                viewModelScope.launch {
                    showMessage(reportUserEvent.message)
                }
            }
        }
    }
}
