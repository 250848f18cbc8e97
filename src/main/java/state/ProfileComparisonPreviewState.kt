package state

import profile.ProfileComparison

/** One of my comparisons, shown while [isLoading] is false. */
data class ProfileComparisonPreviewState(
    val comparison: ProfileComparison,
    val isLoading: Boolean = false,
)
