package kp

import mg.UiEvent

/** What the select-comparison screen asks of its view model. */
sealed class SelectComparisonEvent : UiEvent {
    /** The comparison with id [comparison] was tapped. */
    data class ComparisonSelected(val comparison: Long) : SelectComparisonEvent()

    object Continue : SelectComparisonEvent()
}
