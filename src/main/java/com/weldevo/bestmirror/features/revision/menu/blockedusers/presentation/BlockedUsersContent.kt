/*
 * Provides two composables for the blocked-users screen: a fixed explanation, and a list that
 * reads the screen's view-model state and sends one unblock event per row.
 */
package com.weldevo.bestmirror.features.revision.menu.blockedusers.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import blockedusersstate.BlockedUsersEvent
import blockedusersstate.BlockedUsersState

/** What the screen is for. */
@Composable
fun DescriptionContent() {
    // The text is written in the code rather than taken from string resources.
    Text(
        text = "Blocked users don't see your comparisons and you don't see theirs.",
        modifier = Modifier.padding(16.dp),
    )
}

/** The users I blocked, each with an unblock button; uses the screen's view model. */
@Composable
fun BlockedUsersContent() {
    val view = LocalView.current
    // Looks up the view model through the view tree's owner, which returns the instance already
    // stored for that owner and class; the !! throws when the view has no owner.
    val viewModel = ViewModelProvider(view.findViewTreeViewModelStoreOwner()!!)[BlockedUsersViewModel::class.java]
    // Each new state recomposes the list; the cast below throws if the state is not a
    // BlockedUsersState.
    val state by viewModel.viewState.collectAsState()
    Column {
        (state as BlockedUsersState).users.forEach { user ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight gives the name all width the button leaves, so the button sits at the
                // row's end.
                Text(text = user.username, modifier = Modifier.weight(1f))
                // Only the user's id is sent; the row disappears only when the view model emits a
                // state without that user.
                TextButton(onClick = { viewModel.onEvent(BlockedUsersEvent.Unblock(user.id)) }) {
                    Text(text = "Unblock")
                }
            }
        }
    }
}
