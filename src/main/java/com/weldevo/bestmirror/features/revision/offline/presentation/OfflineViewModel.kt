package com.weldevo.bestmirror.features.revision.offline.presentation

import base.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import connectivity.NetworkStateProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import mvi.UiEvent
import mvi.UiState

/**
 * The screen shown when the revision backend could not be reached.
 */
@HiltViewModel
class OfflineViewModel @Inject constructor(
    private val networkStateProvider: NetworkStateProvider,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel(firebaseAnalytics) {

    private val onlineEvents = Channel<Unit>(Channel.BUFFERED)

    /**
     * Emits when "try again" finds the device online, so the screen can go back.
     */
    val onlineEventsFlow = onlineEvents.receiveAsFlow()

    override fun createInitialState(): UiState = OfflineState

    override fun handleEvent(event: UiEvent) {
        when (event as OfflineEvent) {
            // Still offline: the screen stays.
            OfflineEvent.OnTryAgainClick ->
                if (networkStateProvider.isNetworkAvailable()) onlineEvents.trySend(Unit)
        }
    }
}

object OfflineState : UiState

sealed class OfflineEvent : UiEvent {
    object OnTryAgainClick : OfflineEvent()
}
