/*
 * Lowers the state's step by one through updateState, so step 2 becomes 1.
 */
package app.addcomparison.viewmodel

import com.weldevo.bestmirror.features.revision.addcomparison.presentation.AddComparisonViewModel

suspend fun AddComparisonViewModel.previousStep() {
    updateState { state ->
        state.copy(step = state.step - 1)
    }
}
