/*
 * UI state for adding a comparison: a loading flag and the current step, starting at 1.
 */
package comparison.add

import sf.UiState

data class AddComparisonState(
    val isLoading: Boolean = false,
    val step: Int = 1
) : UiState
