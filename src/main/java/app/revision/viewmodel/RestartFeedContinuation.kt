package app.revision.viewmodel

import com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel

/** CPS continuation of restartFeed from RevisionViewModel. */
fun RevisionViewModel.restartFeed() {
    // Reset first so pageSelected treats every page of the reloaded feed as new.
    maxOrderIndex = 0
    feedItems.value = emptyList()
    loadFeed()
}
