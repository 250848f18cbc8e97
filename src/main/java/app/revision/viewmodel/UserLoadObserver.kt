/*
 * Unwraps a Result holding a User flow and, on success, collects it on Dispatchers.IO in
 * viewModelScope through UserCollector; a failed Result returns without effect.
 */
package app.revision.viewmodel

import com.weldevo.bestmirror.features.revision.core.domain.model.User
import androidx.lifecycle.viewModelScope
import com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class UserLoadObserver(private val viewModel: RevisionViewModel) :
    Function1<Result<Flow<User>>, Unit> {
    override fun invoke(result: Result<Flow<User>>) {
        val usersFlow = result.getOrNull() ?: return
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // Users are compared with equals, so an identical consecutive user does not send the
            // status or date events again.
            usersFlow.distinctUntilChanged().collect(UserCollector(viewModel))
        }
    }
}
