/*
 * Screen state with a single terms-and-conditions selection flag, false by default.
 */
package braderel

import mvi.UiState

data class BlockedBradeRelState(
    val isUnderstandTermsAndConditionsSelected: Boolean = false
) : UiState
