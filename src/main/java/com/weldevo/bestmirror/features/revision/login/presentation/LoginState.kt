/*
 * Holds the login screen's loading flag and two reducers that turn it on and off.
 */
package com.weldevo.bestmirror.features.revision.login.presentation

import com.weldevo.bestmirror.base.presentation.UiState

data class LoginState(val isLoading: Boolean) : UiState

object ShowLoadingReducer : (UiState) -> UiState {
    /**
     * Casts the incoming state, so a state that is not LoginState throws ClassCastException.
     */
    override fun invoke(state: UiState): UiState = (state as LoginState).copy(isLoading = true)
}

object HideLoadingReducer : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState = (state as LoginState).copy(isLoading = false)
}
