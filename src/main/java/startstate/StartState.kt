package startstate

import mvi.UiState

/**
 * The revision start screen shows no state.
 */
class StartState : UiState
