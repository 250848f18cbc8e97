package ip

import mg.UiEffect

/** Go on to report the comparison with id [comparison]. */
data class NavigateToReport(val comparison: Long) : UiEffect
