package app.revision.viewmodel

import androidx.compose.ui.input.pointer.t_2
import app.viewmodel.AppHelpers
import com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel
import kotlinx.coroutines.flow.Flow

class BlockedCompareObserver(private val viewModel: RevisionViewModel) :
    Function1<Result<Flow<Boolean>>, Unit> {
    override fun invoke(result: Result<Flow<Boolean>>) {
        // A failed result is ignored: nothing is collected and the profile warning keeps its last
        // value.
        val blockedFlow = result.getOrNull() ?: return
        AppHelpers.launchIO(viewModel) {
            t_2.u(blockedFlow).collect(BlockedCompareCollector(viewModel))
        }
    }
}
