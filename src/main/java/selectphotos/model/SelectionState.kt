package selectphotos.model

import mvi.UiState

/**
 * The two photos of the step; selected tells whether both are picked, so the step may be left.
 */
data class SelectionState(
    val top: SelectionPhoto = SelectionPhoto(),
    val bottom: SelectionPhoto = SelectionPhoto(),
    val selected: Boolean = false
) : UiState

/**
 * One side: the picked path, whether it is only chosen in the picker (selected), and whether the
 * picker is open for this side (active).
 */
data class SelectionPhoto(
    val photoPath: String = "",
    val selected: Boolean = false,
    val active: Boolean = false
)
