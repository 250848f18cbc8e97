package confirm

import mvi.UiState

/**
 * The block-user confirmation screen keeps no state of its own; the user's name comes from the
 * shared report state.
 */
class BlockUserConfirmUiState : UiState
