package com.weldevo.bestmirror.features.revision.profile.presentation

/** The comparison preview's steps through my comparisons. */
sealed class ProfileViewEvent {
    class NavigateToPrev : ProfileViewEvent()
    class NavigateToNext : ProfileViewEvent()
}
