package startstate

import mvi.UiEvent

/**
 * What the revision start screen tells its view model.
 */
sealed class StartEvent : UiEvent {
    /** The user leaves the start screen for login. */
    object Proceed : StartEvent()
}
