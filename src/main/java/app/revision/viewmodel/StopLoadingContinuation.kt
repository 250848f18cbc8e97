/*
 * Marks a fetch as failed by clearing the loading flag and setting the fetch error flag, signals
 * noConnectionEvents only for NoConnectionException, then logs the error.
 */
package app.revision.viewmodel

import com.weldevo.bestmirror.features.revision.core.data.remote.NoConnectionException
import com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel
import logging.Logger

suspend fun RevisionViewModel.stopLoadingAndSendError(error: Throwable) {
    updateState { state ->
        state.copy(isLoading = false, isFetchError = true)
    }
    if (error is NoConnectionException) {
        noConnectionEvents.send(Unit)
    }
    Logger.log("Fetch error $error")
}
