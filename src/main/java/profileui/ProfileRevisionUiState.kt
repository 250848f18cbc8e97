package profileui

import profile.ProfileComparison

/** One of my comparisons in the profile's list. */
data class ProfileRevisionUiState(val comparison: ProfileComparison) {
    val id: Long get() = comparison.id
}
