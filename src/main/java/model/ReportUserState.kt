package model

import mvi.UiState

/** The reasons a user can be reported for, the chosen one [selected]. */
data class ReportUserState(
    val options: List<ReportUserOption> = emptyList(),
    val loading: Boolean = false,
) : UiState {
    val sendEnabled: Boolean get() = options.any { it.selected }
}

/** One reason, as the server numbers it ([id]) and names it in the device language ([label]). */
data class ReportUserOption(val id: Long, val label: String, val selected: Boolean = false)
