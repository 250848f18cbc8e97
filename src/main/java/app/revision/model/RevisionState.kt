/*
 * Holds the revision screen's loading, error, premium and visibility flags and a profile photo
 * string; only the like buttons start visible.
 */
package app.revision.model

import ui.UiState

data class RevisionState(
    val isLoading: Boolean = false,
    val profilePhoto: String = "",
    val isLikeButtonsVisible: Boolean = true,
    val isFetchError: Boolean = false,
    val isUserPremium: Boolean = false,
    val isProfileWarningVisible: Boolean = false
) : UiState
