/*
 * Sends a navigation event each time the collected state holds an empty photo list while
 * navigateWhenEmpty is set.
 */
package app.photo.viewmodel

import com.weldevo.bestmirror.features.photo.presentation.PhotoViewModel

suspend fun PhotoViewModel.observePhotos() {
    stateFlow
        .collect(
            PhotoListMapper { photos ->
                if (navigateWhenEmpty && photos.isEmpty()) {
                    navigationEvents.send(Unit)
                }
            }
        )
}
