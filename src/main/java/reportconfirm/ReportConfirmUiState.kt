package reportconfirm

import mvi.UiState

/**
 * isConfirmed turns true once the user presses continue.
 */
data class ReportConfirmUiState(val isConfirmed: Boolean) : UiState
