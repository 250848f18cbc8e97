package app.revision.viewmodel

import com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel

/** CPS continuation of resetRewardedAdCounter from RevisionViewModel. */
fun RevisionViewModel.resetRewardedAdCounter() {
    // Writes zero straight to the repository held by the use case.
    resetRewardedAdCounterUseCase.repository.setRetryCount(0)
}
