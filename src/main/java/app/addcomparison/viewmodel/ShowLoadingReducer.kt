/*
 * Marks the add-comparison state as loading. ResultHandler clears the flag on failure.
 */
package app.addcomparison.viewmodel

import comparison.add.AddComparisonState

object ShowLoadingReducer : (AddComparisonState) -> AddComparisonState {
    override fun invoke(state: AddComparisonState): AddComparisonState {
        return state.copy(isLoading = true)
    }
}
