package app.revision.viewmodel

import com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel
import zq.w_2

/** CPS continuation of restartFeed from RevisionViewModel. */
fun RevisionViewModel.restartFeed() {
    // Reset first so pageSelected treats every page of the reloaded feed as new.
    maxOrderIndex = 0
    feedItems.value = w_2.c
    loadFeed()
}
