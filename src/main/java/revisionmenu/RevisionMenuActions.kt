package revisionmenu

import com.weldevo.bestmirror.features.revision.menu.presentation.RevisionMenuViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import menustate.RevisionMenuState
import mvi.UiEvent

/** State changes of the revision menu that its events start with. */
sealed interface RevisionMenuAction {
    /** Waiting for the server. */
    object Loading : RevisionMenuAction
}

/** The account is being closed (deleted). */
sealed interface RevisionMenuCloseAction : RevisionMenuAction {
    object Closing : RevisionMenuCloseAction
}

/** What the menu's screen is asked to do: open a link, or show that the account is deleted. */
sealed class RevisionMenuNavigation : UiEvent {
    data class OpenLink(val url: String) : RevisionMenuNavigation()

    object AccountDeleted : RevisionMenuNavigation()
}

/** The refresh of the signed-in account ended: loading stops, and a failure offers the retry. */
class RevisionMenuInitAction(private val viewModel: RevisionMenuViewModel) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        viewModel.updateState { (this as RevisionMenuState).copy(isLoading = false, isFailed = result.isFailure) }
    }
}

/** The retried refresh ended; handled as the first one. */
typealias RevisionMenuLaunchAction = RevisionMenuInitAction

/**
 * The screen is shown again: the state follows whether the device is offline. [completion] is the
 * slot of the compiled coroutine body; callers pass null.
 */
class RevisionMenuOpenAction(
    private val viewModel: RevisionMenuViewModel,
    private val isOffline: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateState { (this as RevisionMenuState).copy(isOffline = isOffline) }
    }
}

/** Deletes the signed-in account; then the screen shows that it is deleted, or a failure offers the retry. */
class RevisionMenuRefreshAction(
    private val viewModel: RevisionMenuViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { viewModel.revisionRepository.deleteAccount() }
            .onSuccess { viewModel.eventChannel.send(RevisionMenuNavigation.AccountDeleted) }
            .onFailure { viewModel.updateState { (this as RevisionMenuState).copy(isLoading = false, isFailed = true) } }
    }
}

/** Hands [url] to the screen to open. */
class RevisionMenuShowAction(
    private val viewModel: RevisionMenuViewModel,
    private val url: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.send(RevisionMenuNavigation.OpenLink(url))
    }
}
