/*
 * Keeps the profile edit state. On creation it starts collecting the profile; after that,
 * handleEvent turns each ProfileEditEvent into a state change or a save request. Name and interest
 * edits update the state, then recompute isSaveEnabled against the loaded profile. A save sets
 * isLoading and sends the current name and selected interest ids through the notification source.
 * Image clicks go out to the UI on eventChannel.
 */
package com.weldevo.bestmirror.features.revision.profile.edit.presentation

import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import profileedit.BaseViewModel
import com.weldevo.bestmirror.base.presentation.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileEditViewModel @Inject constructor(
    profileSource: ProfileSource,
    val repository: ProfileRepository,
    val notificationSource: NotificationSource,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel<ProfileEditEvent, ProfileEditState, UiState, ProfileEditEvent>(firebaseAnalytics) {

    /**
     * Read by updateDirtyState, so it must be assigned before the first name or interest edit.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var userInterestAndCategoryIds: List<Long>

    /**
     * A rendezvous channel: send suspends until a collector receives. receiveAsFlow gives each
     * value to only one collector.
     */
    val eventChannel = Channel<Any>()
    val events = eventChannel.receiveAsFlow()
    val effectChannel = Channel<Any>()
    val effects = effectChannel.receiveAsFlow()
    val mutableProgress = MutableStateFlow(0f)
    val progress = mutableProgress.asStateFlow()

    init {
        // Starts loading before initialize() runs. The handler gets this view model so it can
        // apply the loaded profile.
        profileSource.collectInto(LoadOptions(false), viewModelScope, ProfileLoadedHandler(this))
        initialize()
    }

    override fun createInitialState() = ProfileEditState()

    override fun handleEvent(event: ProfileEditEvent) {
        when (event) {
            is ProfileEditEvent.NameChanged -> {
                viewModelScope.launch {
                    updateState { copy(name = event.name) }
                    // Runs in the same coroutine after the copy, so the dirty check sees the new
                    // name.
                    updateDirtyState()
                }
            }
            is ProfileEditEvent.InterestClicked -> {
                updateState { interestToggled(event.id) }
                updateDirtyState()
            }
            is ProfileEditEvent.ImageClicked -> {
                performAction { eventChannel.send(event.value) }
            }
            ProfileEditEvent.RetrySave -> {
                updateState { copy(isLoading = true) }
                val name = currentState.name
                // The name and ids are taken from the state at this moment. Edits made while the
                // save is running are not included.
                val interestIds = getSelectedInterests().map { it.id }
                notificationSource.collectInto(
                    ProfileSaveRequest(name, interestIds),
                    viewModelScope,
                    ProfileSaveHandler(this)
                )
            }
        }
    }

    fun getSelectedInterests() = currentState.interests.filter { it.isSelected }

    // Saving is enabled once the name or the selected interests differ from the loaded profile
    fun updateDirtyState() {
        val state = currentState
        val isNameChanged = state.name != state.initialProfile.name
        val selectedIds = getSelectedInterests().map { it.id }
        // List equality depends on order. Selected ids [1, 2] compared with loaded ids [2, 1]
        // count as changed.
        val areInterestsChanged = selectedIds != userInterestAndCategoryIds
        updateState {
            copy(isSaveEnabled = isNameChanged || areInterestsChanged)
        }
    }
}
