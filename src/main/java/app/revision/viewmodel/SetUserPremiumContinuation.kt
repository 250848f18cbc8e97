package app.revision.viewmodel

import com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel

/** CPS continuation of setUserPremium from RevisionViewModel. */
fun RevisionViewModel.setUserPremium(premium: Boolean) {
    // Touches only the premium flag; all other state fields are kept.
    updateState { state -> state.copy(isUserPremium = premium) }
}
