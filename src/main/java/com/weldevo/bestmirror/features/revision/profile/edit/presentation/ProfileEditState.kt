package com.weldevo.bestmirror.features.revision.profile.edit.presentation

import mvi.UiState

/** The name and interests being edited, against the profile as saved ([initialProfile]). */
data class ProfileEditState(
    val name: String = "",
    val initialProfile: InitialProfile = InitialProfile(),
    val interests: List<InterestItem> = emptyList(),
    val imageUrl: String? = null,
    val isSaveEnabled: Boolean = false,
    val isLoading: Boolean = false,
) : UiState {
    fun interestToggled(id: Long) = copy(interests = interests.map { if (it.id == id) it.copy(isSelected = !it.isSelected) else it })
}

/** The profile as saved on the server. */
data class InitialProfile(val name: String = "")

/** One interest that can be chosen, in the app's language. */
data class InterestItem(val id: Long, val name: String, val isSelected: Boolean)
