package com.weldevo.bestmirror.features.revision.profile.edit.presentation

/** Puts the loaded (or newly saved) profile on screen as the one to edit against. */
class ProfileLoadedHandler(private val viewModel: ProfileEditViewModel) : (Result<EditableProfile>) -> Unit {
    override fun invoke(result: Result<EditableProfile>) {
        result.onSuccess { profile ->
            val chosen = profile.user.interestAndCategories.map { it.remoteId }.toSet()
            val interests = profile.interests.map { InterestItem(it.remoteId, it.name, it.remoteId in chosen) }
            viewModel.userInterestAndCategoryIds = interests.filter { it.isSelected }.map { it.id }
            viewModel.updateState {
                copy(name = profile.user.username, initialProfile = InitialProfile(profile.user.username), interests = interests, imageUrl = profile.user.image?.url)
            }
            viewModel.updateDirtyState()
        }.onFailure { error -> viewModel.performAction { viewModel.effectChannel.send(error) } }
    }
}

/**
 * Ends the save: on success the cache's new user reaches [ProfileLoadedHandler], which makes it the
 * saved profile; a refusal or a lost connection goes to the screen.
 */
class ProfileSaveHandler(private val viewModel: ProfileEditViewModel) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        viewModel.updateState { copy(isLoading = false) }
        result.onFailure { error -> viewModel.performAction { viewModel.effectChannel.send(error) } }
    }
}
