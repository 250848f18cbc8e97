package steppreview

import mvi.UiEvent

sealed class StepPreviewEvent : UiEvent {
    /** The preview step is sent on as step [step] of the add-comparison flow. */
    data class Submit(val step: Int) : StepPreviewEvent()
}
