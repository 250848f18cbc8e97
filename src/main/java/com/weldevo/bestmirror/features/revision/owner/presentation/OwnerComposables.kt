/*
 * Gives the owner screens a plain Material theme and a header that shows the owner's round picture
 * and name, read from the owner fragment's view model.
 */
package com.weldevo.bestmirror.features.revision.owner.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.findFragment
import coil.compose.AsyncImage

/** The owner screens' Material theme. */
@Composable
fun BestMirrorTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)

/** The owner's picture and name, from the owner screen's view model. */
@Composable
fun ImageWithName() {
    // Finds the enclosing OwnerFragment from the current view; this throws when no OwnerFragment
    // holds the view.
    val viewModel = LocalView.current.findFragment<OwnerFragment>().viewModel
    // Recomposes on each state, for example after a reload, although the user shown is copied
    // unchanged from the parcel the screen opened with.
    val state by viewModel.state.collectAsState()
    val user = (state as OwnerState).user
    Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Coil loads the picture from the URL without blocking, and the 96 dp square is clipped to
        // a circle.
        AsyncImage(model = user.imageUrl, contentDescription = null, modifier = Modifier.size(96.dp).clip(CircleShape))
        Text(text = user.username, style = MaterialTheme.typography.h6)
    }
}
