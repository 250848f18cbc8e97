/*
 * Builds the revision menu as a column of clickable text rows; each row turns a tap into a menu
 * event, and the retry row exists only while the state reports a failure.
 */
package com.weldevo.bestmirror.features.revision.menu.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainEvent
import menustate.RevisionMenuEvent
import menustate.RevisionMenuState

/**
 * The menu's items, each sending its event to [viewModel]: the privacy policy link, deleting the
 * account, and the retry after a failure. [dispatchMainEvent] is handed on by the screen; no item
 * uses it.
 */
@Composable
fun RevisionMenuContent(
    viewModel: RevisionMenuViewModel,
    @Suppress("UNUSED_PARAMETER") dispatchMainEvent: (MainEvent) -> Unit,
) {
    // Recomposes when the view model's state changes, which is how the retry row appears and
    // disappears.
    val state by viewModel.state.collectAsState()
    // Read during composition, because stringResource is composable and cannot be called inside
    // the click lambda.
    val privacyPolicyUrl = stringResource(R.string.revision_privacy_policy_url)
    Column {
        MenuItem(stringResource(R.string.revision_menu_privacy_policy)) {
            viewModel.dispatchEvent(RevisionMenuEvent.RevisionMenuLinkEvent(privacyPolicyUrl))
        }
        // This row sends RevisionMenuCloseEvent, which is not the back event, so dispatchEvent
        // forwards it to the view model's onEvent.
        MenuItem(stringResource(R.string.revision_menu_delete_account)) {
            viewModel.dispatchEvent(RevisionMenuEvent.RevisionMenuCloseEvent)
        }
        // The cast throws if the state is not a RevisionMenuState.
        if ((state as RevisionMenuState).isFailed) {
            MenuItem(stringResource(R.string.retry)) { viewModel.dispatchEvent(RevisionMenuEvent.RevisionMenuRetryEvent) }
        }
    }
}

@Composable
private fun MenuItem(text: String, onClick: () -> Unit) {
    // Padding comes after clickable, so the whole padded row takes the tap, not just the text.
    Text(text = text, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
}
