package app.revision.viewmodel

import com.weldevo.bestmirror.features.revision.core.data.remote.NoConnectionException
import com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel
import gt.a_2

suspend fun RevisionViewModel.stopLoadingAndSendError(error: Throwable) {
    // Loading ends on every error; only NoConnectionException also sends a no-connection event.
    updateState { state ->
        state.copy(isLoading = false, isFetchError = true)
    }
    if (error is NoConnectionException) {
        noConnectionEvents.send(Unit)
    }
    a_2.a.a("Fetch error $error")
}
