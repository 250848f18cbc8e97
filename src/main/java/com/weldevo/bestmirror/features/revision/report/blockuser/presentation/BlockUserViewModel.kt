/*
 * Runs the block request for the report flow. A Block event turns loading on and passes the
 * event's report data to the report repository through UseCaseRunner. When that call completes,
 * loading is turned off and a signal goes into the events channel. BlockUserFragment collects
 * eventsFlow and navigates away on each signal.
 */
package com.weldevo.bestmirror.features.revision.report.blockuser.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.receiveAsFlow
import viewmodel.BaseViewModel
import blockuserstate.BlockUserEvent
import blockuserstate.BlockUserState
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import reportdata.ReportRepository
import usecase.UseCaseRunner

@HiltViewModel
class BlockUserViewModel @Inject constructor(
    private val reportRepository: ReportRepository,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<BlockUserState, BlockUserEvent>(firebaseAnalytics) {

    /**
     * With unlimited capacity, trySend always succeeds and the signal is held until a collector
     * receives it.
     */
    val events = Channel<Unit>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each signal to only one collector, so one completed block leads to one
     * navigation.
     */
    val eventsFlow = events.receiveAsFlow()

    init {
        initialize()
    }

    /**
     * Starts with loading false, so no overlay shows before a Block event.
     */
    override fun createInitialState() = BlockUserState(false)

    override fun handleEvent(event: BlockUserEvent) {
        when (event) {
            is BlockUserEvent.Block -> {
                setState { state -> state.copy(loading = true) }
                val reportData = event.reportData
                UseCaseRunner.execute(reportRepository, reportData, viewModelScope) {
                    // Loading is cleared before the signal is sent, so the state no longer shows
                    // loading when the fragment navigates.
                    setState { state -> state.copy(loading = false) }
                    events.trySend(Unit)
                }
            }
            else -> Unit
        }
    }
}
