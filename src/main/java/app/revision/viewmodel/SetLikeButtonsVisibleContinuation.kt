package app.revision.viewmodel

import com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel

/** CPS continuation of setLikeButtonsVisible from RevisionViewModel. */
fun RevisionViewModel.setLikeButtonsVisible(visible: Boolean) {
    // Touches only the like-button flag; other state fields are copied unchanged.
    updateState { state -> state.copy(isLikeButtonsVisible = visible) }
}
