package app.revision.viewmodel

import androidx.compose.ui.input.pointer.t_2
import app.revision.domain.User
import app.viewmodel.AppHelpers
import com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel
import kotlinx.coroutines.flow.Flow

class UserLoadObserver(private val viewModel: RevisionViewModel) :
    Function1<Result<Flow<User>>, Unit> {
    override fun invoke(result: Result<Flow<User>>) {
        // A failed result is dropped silently: nothing is launched and no error state is set.
        val usersFlow = result.getOrNull() ?: return
        AppHelpers.launchIO(viewModel) {
            t_2.u(usersFlow).collect(UserCollector(viewModel))
        }
    }
}
