package blockuserstate

import mvi.UiState

/**
 * loading is true while the block request runs.
 */
data class BlockUserState(val loading: Boolean) : UiState
