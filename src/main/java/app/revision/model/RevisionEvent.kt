package app.revision.model

import ui.UiEvent

/**
 * Each data event has a default: page position 0, like buttons hidden, and no-ads inactive.
 */
sealed class RevisionEvent : UiEvent {

    object OnBackClicked : RevisionEvent()

    data class OnPageSelected(val position: Int = 0) : RevisionEvent()

    object OnLikeClicked : RevisionEvent()

    object OnSaveClicked : RevisionEvent()

    object OnRetryClicked : RevisionEvent()

    data class SetLikeButtonsVisible(val isVisible: Boolean = false) : RevisionEvent()

    data class SetNoAdsActive(val noAdsActive: Boolean = false) : RevisionEvent()

    /** The toolbar's switch: shows or hides the vote buttons. */
    data class ToggleChanged(val value: Boolean) : RevisionEvent()

    /** A user was blocked from the report screens: the feed is fetched again without them. */
    object BlockUserConfirmed : RevisionEvent()
}
