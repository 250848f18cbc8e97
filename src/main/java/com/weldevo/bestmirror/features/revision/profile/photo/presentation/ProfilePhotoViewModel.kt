/*
 * Holds the photo chosen for my profile. A selection replaces the shown path and enables saving
 * only when it differs from the path the screen opened with. Saving prepares the chosen file with
 * the use case, then uploads it through the repository, which also refreshes the cached user, and
 * navigates up. A missing connection opens the offline screen instead, and its retry runs the save
 * again. isLoading stays true for the whole save.
 */
package com.weldevo.bestmirror.features.revision.profile.photo.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.revision.usecase.PrepareImageToUploadUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.revision.core.data.remote.NoConnectionException
import com.weldevo.bestmirror.features.revision.profile.edit.presentation.ProfileRepository
import kotlinx.coroutines.launch
import navigation.MainNavigation
import profilephoto.ProfilePhotoEvent
import profilephoto.ProfilePhotoState
import viewmodel.BaseViewModel

/**
 * My profile photo: [photoPath] (my current one) is shown until another is chosen; saving uploads
 * the chosen one, cropped square, and goes back.
 */
class ProfilePhotoViewModel(
    private val photoPath: String,
    private val prepareImageToUploadUseCase: PrepareImageToUploadUseCase,
    private val repository: ProfileRepository,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<ProfilePhotoState, ProfilePhotoEvent>(firebaseAnalytics) {

    /** Makes the view model for the photo the screen opens with. */
    fun interface Factory {
        fun create(photoPath: String): ProfilePhotoViewModel
    }

    override fun createInitialState() = ProfilePhotoState(photoPath = photoPath)

    override fun handleEvent(event: ProfilePhotoEvent) {
        when (event) {
            is ProfilePhotoEvent.PhotoSelected -> setState { it.copy(photoPath = event.path, isSaveEnabled = event.path != photoPath) }
            // A retry from the offline screen repeats the save with whatever photo the state now
            // holds.
            ProfilePhotoEvent.TryAgainClicked -> onSaveClicked()
        }
    }

    fun onBackPressed() {
        MainNavigation.navController?.navigateUp()
    }

    fun onSaveClicked() {
        // Read before launching, so the upload uses the photo chosen at tap time even if another
        // is selected meanwhile.
        val chosen = currentState().photoPath
        setState { it.copy(isLoading = true) }
        viewModelScope.launch {
            runCatching { repository.saveImage(prepareImageToUploadUseCase(chosen)) }
                .onSuccess {
                    // Saving is disabled again because the uploaded photo is now mine.
                    setState { it.copy(isLoading = false, isSaveEnabled = false) }
                    onBackPressed()
                }
                .onFailure { error ->
                    setState { it.copy(isLoading = false) }
                    // Any other failure only clears loading; the screen stays open and nothing is
                    // shown.
                    if (error is NoConnectionException) MainNavigation.navController?.navigate(R.id.action_global_offline_fragment)
                }
        }
    }
}

/** Gives the screen its view model, made by [factory] for [photoPath]. */
class ProfilePhotoViewModelProviderFactory(
    private val factory: ProfilePhotoViewModel.Factory,
    private val photoPath: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(photoPath) as T
}
