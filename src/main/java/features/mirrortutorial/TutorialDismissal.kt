/*
 * UI event hierarchy with a single member, the Dismissed object.
 */
package features.mirrortutorial

import app.mvi.UiEvent

sealed class TutorialDismissal : UiEvent {
    object Dismissed : TutorialDismissal()
}
