package app.revision.viewmodel

import app.revision.model.RevisionState

/**
 * Resets [RevisionState.isLoading] and [RevisionState.isFetchError] to false.
 */
object ResetStateReducer : (RevisionState) -> RevisionState {
    /**
     * Clears the flags that stopLoadingAndSendError sets; all other fields are kept.
     */
    override fun invoke(state: RevisionState) = state.copy(isLoading = false, isFetchError = false)
}
