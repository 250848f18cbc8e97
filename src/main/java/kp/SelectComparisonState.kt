package kp

import mg.UiEffect
import mg.UiState

/** The id of the comparison chosen to be reported, if any. */
data class SelectComparisonState(val comparison: Long?) : UiState

/** Go on to the next page of the report flow. */
object NavigateNextPage : UiEffect
