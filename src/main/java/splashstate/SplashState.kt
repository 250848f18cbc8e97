package splashstate

import mvi.UiState

/**
 * The revision splash shows no state; it only decides where to go.
 */
class SplashState : UiState
