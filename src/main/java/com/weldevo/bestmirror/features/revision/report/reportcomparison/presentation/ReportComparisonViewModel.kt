/*
 * Loads the selectable comparison items into state on creation and turns a send event into a
 * report request for the selected item. State carries the items and the loading flag the fragment
 * renders. One-off effects go out through a channel read as a flow.
 */
package com.weldevo.bestmirror.features.revision.report.reportcomparison.presentation

import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import identifier.IdProvider
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import launcher.launchUseCase
import payload.ReportPayload
import reportcomparison.ReportComparisonEvent
import reportcomparison.ReportComparisonState
import request.SendReportRequest
import usecase.ReportComparisonUseCase
import usecase.SendReportUseCase
import viewmodel.BaseViewModel

@HiltViewModel
class ReportComparisonViewModel @Inject constructor(
    comparisonUseCase: ReportComparisonUseCase,
    private val sendReportUseCase: SendReportUseCase,
    private val requestIdProvider: IdProvider,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<ReportComparisonState, ReportComparisonEvent>(
    firebaseAnalytics
) {

    override fun createInitialState(): ReportComparisonState {
        return ReportComparisonState()
    }

    /**
     * A default channel has no buffer, so send suspends until the fragment collects, and each
     * effect reaches only one collector.
     */
    private val effectChannel = Channel<ReportComparisonEffect>()

    val effects = effectChannel.receiveAsFlow()

    init {
        // The use case result replaces the items list, and loadInitialData from the base class
        // runs after this is launched.
        launchUseCase(comparisonUseCase, Unit, viewModelScope) { result ->
            setState { it.copy(items = result) }
        }
        loadInitialData()
    }

    override fun onEvent(event: ReportComparisonEvent) {
        when (event) {
            is ReportComparisonEvent.ReportComparisonLoadEvent -> execute {
                loadComparison(event.comparisonId)
            }

            is ReportComparisonEvent.SendReportEvent -> {
                setState { it.copy(isLoading = true) }
                // first needs at least one selected item and throws NoSuchElementException
                // otherwise; with several selected, the earliest in list order is reported.
                val selectedItem = currentState()
                    .items
                    .first { it.isSelected }
                // A fresh request id is taken from the provider for each send.
                val requestId = requestIdProvider.provide()
                val payload = ReportPayload(
                    mirrorId = selectedItem.id,
                    mirrorName = selectedItem.title,
                    requestId = requestId,
                )
                val request = SendReportRequest(event.comparisonId, payload)
                // The callback clears the loading flag and queues ShowSuccess in a new coroutine,
                // because sending suspends while no one collects.
                launchUseCase(sendReportUseCase, request, viewModelScope) {
                    setState { it.copy(isLoading = false) }
                    viewModelScope.launch { effectChannel.send(ReportComparisonEffect.ShowSuccess) }
                }
            }
        }
    }
}
