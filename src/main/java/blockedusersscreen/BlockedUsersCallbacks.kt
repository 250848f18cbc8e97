package blockedusersscreen

import blockedusersstate.BlockedUsersEvent
import blockedusersstate.BlockedUsersState
import com.weldevo.bestmirror.features.revision.core.domain.model.ToCompareOwner
import com.weldevo.bestmirror.features.revision.menu.blockedusers.presentation.BlockedUsersViewModel

val idleState = BlockedUsersState(false)

val loadingState = BlockedUsersState(true)

/** Puts the loaded list in the state; a failed load leaves the list empty. */
class LoadBlockedUsersCallback(private val viewModel: BlockedUsersViewModel) : (Result<List<ToCompareOwner>>) -> Unit {
    override fun invoke(result: Result<List<ToCompareOwner>>) {
        viewModel.setState(BlockedUsersState(false, result.getOrDefault(emptyList())))
    }
}

/**
 * After an unblock, successful or not, the list is loaded again from the server, so it shows who
 * is still blocked.
 */
class UnblockUserCallback(private val viewModel: BlockedUsersViewModel, val userId: Long) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        viewModel.onEvent(BlockedUsersEvent.Retry)
    }
}
