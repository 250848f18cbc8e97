/*
 * Renders the edit-profile screen's photo and form from the view model's state flow and sends each
 * edit back as a ProfileEditEvent. It also fades the header as the app bar collapses and routes
 * the view model's one-off outputs: photo taps go to the photo screen, errors to the offline
 * screen or a toast. The composables recompose on every state emission. collectEvents returns only
 * after both of its collections end, so it belongs in a coroutine tied to the fragment's view.
 */
package com.weldevo.bestmirror.features.revision.profile.edit.presentation

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import coil.compose.AsyncImage
import com.google.android.material.appbar.AppBarLayout
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.revision.core.data.remote.NoConnectionException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** My name to edit, and the interests to choose. */
@Composable
fun ProfileScrollContent(viewModel: ProfileEditViewModel) {
    val state by viewModel.state.collectAsState()
    Column(Modifier.padding(16.dp)) {
        // The field shows state.name, so typed text appears only after the NameChanged event has
        // updated the state.
        TextField(state.name, { viewModel.sendEvent(ProfileEditEvent.NameChanged(it)) }, Modifier.fillMaxWidth())
        state.interests.forEach { interest ->
            Row(
                Modifier.fillMaxWidth().clickable { viewModel.sendEvent(ProfileEditEvent.InterestClicked(interest.id)) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onCheckedChange is null, so the whole row's click, not the box itself, toggles
                // the interest.
                Checkbox(interest.isSelected, null)
                Text(interest.name)
            }
        }
    }
}

/** My photo; tapping it opens the photo screen. */
@Composable
fun ProfileImageContent(viewModel: ProfileEditViewModel) {
    val state by viewModel.state.collectAsState()
    AsyncImage(
        state.imageUrl, null,
        Modifier.padding(16.dp).size(96.dp).clip(CircleShape).clickable { viewModel.sendEvent(ProfileEditEvent.ImageClicked(state.imageUrl.orEmpty())) },
        contentScale = ContentScale.Crop,
    )
}

/** Fades my photo out as the app bar collapses ([verticalOffset] 0 expanded, negative collapsing). */
fun ProfileEditFragment.setOrUpdateToolbarExpandedHeight(verticalOffset: Int) {
    // Pixels over which the header fades; at least 1, so the division below never uses zero.
    val range = (toolbarExpandedHeight - toolbarExpandedTopSpace).coerceAtLeast(1)
    // For example, with range 200, offset 0 gives alpha 1 and -100 gives 0.5; -300 would give -0.5
    // and is clamped to 0.
    viewBinding.imageWithNameView.alpha = (1f + verticalOffset.toFloat() / range).coerceIn(0f, 1f)
}

/** Follows the app bar's offset for the edit screen. */
class ProfileScrollListener(private val fragment: ProfileEditFragment) : AppBarLayout.OnOffsetChangedListener {
    /**
     * Readable from outside, but only the listener below sets it.
     */
    var lastVerticalOffset = 0
        private set

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        lastVerticalOffset = verticalOffset
        fragment.setOrUpdateToolbarExpandedHeight(verticalOffset)
    }
}

/**
 * The view model's one-off events: my photo tapped opens the photo screen with it; a failed load or
 * save shows the offline screen when there is no connection, else its message.
 */
suspend fun ProfileEditFragment.collectEvents() = coroutineScope {
    // Photo taps are collected in their own child coroutine, so they run alongside the error
    // collection below.
    launch {
        viewModel.events.collect { photoPath ->
            findNavController().navigate(R.id.profile_photo_fragment, bundleOf("photo_path" to photoPath))
        }
    }
    viewModel.effects.collect { error ->
        if (error is NoConnectionException) {
            findNavController().navigate(R.id.action_global_offline_fragment)
        } else {
            // A Throwable shows its message, falling back to toString when that is null; any other
            // value shows toString.
            Toast.makeText(requireContext(), (error as? Throwable)?.message ?: error.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
