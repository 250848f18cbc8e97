package model

import mvi.UiEvent

/** What the owner's comparisons screen tells its view model. */
sealed class ToComparesInputModel : UiEvent {
    /** The pager settled on page [index]. */
    data class SelectedIndex(val index: Int) : ToComparesInputModel()
}
