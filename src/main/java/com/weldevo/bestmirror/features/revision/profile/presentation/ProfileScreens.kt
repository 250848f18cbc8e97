/*
 * Draws the profile screen's two Compose parts from the view model's uiStateFlow: a header with my
 * photo, name and interests, and the list of my comparisons. Both recompose on each state change.
 * Tapping a row sends ProfileEvent.Navigate with that comparison's id to the view model.
 */
package com.weldevo.bestmirror.features.revision.profile.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import profileui.ProfileEvent

/** My comparisons, newest first, each with its two photos and their votes; tapping one opens it. */
@Composable
internal fun ProfileScrollScreen(viewModel: ProfileViewModel) {
    val state by viewModel.uiStateFlow.collectAsState()
    Column {
        // Rows follow the order that state.comparisons holds, all built at once in a plain Column
        // rather than lazily.
        state.comparisons.forEach { comparison ->
            Row(
                Modifier.fillMaxWidth().padding(16.dp).clickable { viewModel.onEvent(ProfileEvent.Navigate(comparison.id)) },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(comparison.topPhoto.thumbnailUrl, null, Modifier.size(64.dp), contentScale = ContentScale.Crop)
                AsyncImage(comparison.bottomPhoto.thumbnailUrl, null, Modifier.size(64.dp), contentScale = ContentScale.Crop)
                // For example, description "Beach" with 12 top and 5 bottom votes shows "Beach (12
                // : 5)".
                Text("${comparison.description} (${comparison.topVotes} : ${comparison.bottomVotes})")
            }
        }
        // The spinner sits below the rows, so rows already loaded stay visible while loading.
        if (state.isLoading) CircularProgressIndicator(Modifier.padding(16.dp).align(Alignment.CenterHorizontally))
    }
}

/** My photo and name, with my interests below. */
@Composable
internal fun ProfileImageWithNameScreen(viewModel: ProfileViewModel) {
    // Nothing is drawn until the state holds a user.
    val user = viewModel.uiStateFlow.collectAsState().value.user ?: return
    Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // A missing image gives a null URL, so nothing is loaded into the circle.
        AsyncImage(user.image?.mediumUrl, null, Modifier.size(96.dp).clip(CircleShape), contentScale = ContentScale.Crop)
        Text(user.username)
        Text(user.interestAndCategories.joinToString { it.name })
    }
}
