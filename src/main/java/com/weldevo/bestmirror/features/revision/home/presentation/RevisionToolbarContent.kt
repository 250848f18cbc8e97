/*
 * Compose pieces of the feed toolbar: a switch bound to the fragment's view model state, and a
 * fixed red dot badge.
 */
package com.weldevo.bestmirror.features.revision.home.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The feed toolbar's switch: shows or hides the vote buttons. */
@Composable
fun ToolbarContent(fragment: RevisionFragment) {
    // The switch only mirrors state. A tap goes to fragment.onToggle, so the shown position
    // follows isLikeButtonsVisible rather than the tap itself.
    val state by fragment.viewModel.state.collectAsState()
    Switch(checked = state.isLikeButtonsVisible, onCheckedChange = { fragment.onToggle(it) })
}

/** The dot on the toolbar's profile button. */
@Composable
fun BadgeContent() {
    // A fixed 8 dp red circle that reads no state.
    Box(Modifier.size(8.dp).background(Color.Red, CircleShape))
}
