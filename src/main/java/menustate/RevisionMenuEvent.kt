package menustate

import mvi.UiEvent

/**
 * What the revision menu's screen and its items send to the menu's view model. Not sealed: the
 * back event is taken before the view model's own events are handled.
 */
abstract class RevisionMenuEvent : UiEvent {

    /** The toolbar's back arrow. */
    object RevisionNavigateBackEvent : RevisionMenuEvent()

    /** The screen is shown again; the screen passes whether the device is offline. */
    data class RevisionMenuOpenEvent(val dualScreenMode: Boolean) : RevisionMenuEvent()

    /** Loads the signed-in account again after a failure. */
    object RevisionMenuRetryEvent : RevisionMenuEvent()

    /** Closes (deletes) the signed-in account. */
    object RevisionMenuCloseEvent : RevisionMenuEvent()

    /** Opens [url] outside the app. */
    data class RevisionMenuLinkEvent(val url: String) : RevisionMenuEvent()
}
