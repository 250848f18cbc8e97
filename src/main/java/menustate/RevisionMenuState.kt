package menustate

import mvi.UiState

/** The revision menu: whether it waits for the server, whether the device is offline, whether the last call failed. */
data class RevisionMenuState(
    val isLoading: Boolean,
    val isOffline: Boolean,
    val isFailed: Boolean,
) : UiState
