/*
 * Shows the view model's current photo path as a 160dp circular crop and recomposes on each state
 * change, so a newly selected photo appears at once.
 */
package com.weldevo.bestmirror.features.revision.profile.photo.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** The photo that would be saved as mine. */
@Composable
internal fun ProfilePhotoScreen(viewModel: ProfilePhotoViewModel) {
    val state = viewModel.uiStateFlow.collectAsState().value
    // An empty path becomes null, so AsyncImage is given no model to load.
    AsyncImage(state.photoPath.ifEmpty { null }, null, Modifier.padding(16.dp).size(160.dp).clip(CircleShape), contentScale = ContentScale.Crop)
}
