/*
 * Copies each Boolean the flow emits into the view model state as isProfileWarningVisible,
 * replacing the previous value through updateState.
 */
package app.revision.viewmodel

import com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel
import kotlinx.coroutines.flow.FlowCollector

class BlockedCompareCollector(private val viewModel: RevisionViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.updateState { state ->
            state.copy(isProfileWarningVisible = value)
        }
    }
}
