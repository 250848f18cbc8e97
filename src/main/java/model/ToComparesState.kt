package model

import mvi.UiState

/** The owner's comparisons screen: the page shown. */
data class ToComparesState(val selectedIndex: Int) : UiState
