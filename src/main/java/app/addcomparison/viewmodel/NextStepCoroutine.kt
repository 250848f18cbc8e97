/*
 * Raises the state's step by one through updateState, so step 2 becomes 3.
 */
package app.addcomparison.viewmodel

import com.weldevo.bestmirror.features.revision.addcomparison.presentation.AddComparisonViewModel

suspend fun AddComparisonViewModel.nextStep() {
    updateState { state ->
        state.copy(step = state.step + 1)
    }
}
