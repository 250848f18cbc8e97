/*
 * A function object that copies any SelectionState, setting its selected flag to the constructor's
 * value.
 */
package selectphotos

import selectphotos.model.SelectionState

/**
 * Create update that changes selected flag
 */
internal class SetSelectedFlagUpdate(
    private val selected: Boolean
) : (SelectionState) -> SelectionState {
    override fun invoke(state: SelectionState): SelectionState {
        return state.copy(selected = selected)
    }
}
