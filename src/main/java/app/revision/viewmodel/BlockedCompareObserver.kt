/*
 * Unwraps a Result holding a Boolean flow and, on success, collects it on Dispatchers.IO in
 * viewModelScope through BlockedCompareCollector; a failed Result is ignored.
 */
package app.revision.viewmodel

import androidx.lifecycle.viewModelScope
import com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class BlockedCompareObserver(private val viewModel: RevisionViewModel) :
    Function1<Result<Flow<Boolean>>, Unit> {
    override fun invoke(result: Result<Flow<Boolean>>) {
        val blockedFlow = result.getOrNull() ?: return
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // Equal consecutive values are dropped, so the state changes only when the flag flips.
            blockedFlow.distinctUntilChanged().collect(BlockedCompareCollector(viewModel))
        }
    }
}
