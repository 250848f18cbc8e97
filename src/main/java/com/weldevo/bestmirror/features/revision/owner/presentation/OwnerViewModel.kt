package com.weldevo.bestmirror.features.revision.owner.presentation

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.core.domain.model.OwnerParcel
import com.weldevo.bestmirror.features.revision.report.presentation.model.ReportArgs
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mvi.UiEvent

/**
 * Shared by the owner screens (scoped to the owner_fragment entry): the user they were opened for
 * and that user's comparisons, loaded from the server (users/ID/to-compares).
 */
class OwnerViewModel(
    private val owner: OwnerParcel?,
    private val revisionApi: RevisionApi,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel(firebaseAnalytics) {

    /** Builds the owner screens' view model for the user the owner screen was opened with. */
    fun interface OwnerViewModelFactory {
        fun create(owner: OwnerParcel?): OwnerViewModel
    }

    private val events = Channel<OwnerNavigation>(Channel.BUFFERED)

    /** What the screen is asked to do, each handed out once. */
    val event = events.receiveAsFlow()

    private val ownerState get() = currentState() as OwnerState

    init {
        initialize()
        load()
    }

    /** Throws when the owner screens are opened without the owner's parcel. */
    override fun createInitialState(): UiState =
        OwnerState(requireNotNull(owner) { "the owner screen opens with its owner_parcel" }, emptyList(), isLoading = false, isFailed = false)

    override fun handleEvent(event: UiEvent) {
        when (val ownerEvent = event as OwnerEvent) {
            OwnerEvent.OfflineTryAgain -> load()
            OwnerEvent.OnReportClick -> events.trySend(OwnerNavigation.OpenReport(ReportArgs(ownerState.user.id, ownerState.user.username, null)))
            is OwnerEvent.ConnectionChanged -> if (ownerEvent.connected && ownerState.isFailed) load()
        }
    }

    private fun load() {
        updateState { (this as OwnerState).copy(isLoading = true) }
        viewModelScope.launch {
            runCatching { revisionApi.getToComparesByUser(ownerState.user.id).data }
                .onSuccess { comparisons -> updateState { (this as OwnerState).copy(comparisons = comparisons, isLoading = false, isFailed = false) } }
                .onFailure {
                    updateState { (this as OwnerState).copy(isLoading = false, isFailed = true) }
                    events.send(OwnerNavigation.ShowOffline)
                }
        }
    }
}
