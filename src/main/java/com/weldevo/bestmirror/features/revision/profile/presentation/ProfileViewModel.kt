/*
 * Keeps the profile screen's user and a list of revisions that is loaded one page at a time and
 * appended to. Page loads run at init, after each user update, when pageLoader succeeds, when the
 * connection comes back and on retry. The loadJob guard drops any load that arrives while one is
 * running. Navigation and errors leave through a channel that one collector reads.
 */
package com.weldevo.bestmirror.features.revision.profile.presentation

import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import profile.ProfilePageLoader
import profile.ProfileRootRepository
import profileui.ProfileEvent
import profileui.ProfileNavEvent
import profileui.ProfileRevisionUiState
import profileui.ProfileState
import usecase.execute
import userdata.ProfileRepository
import userparams.ProfileRequest
import viewmodel.BaseViewModel

@HiltViewModel
internal class ProfileViewModel @Inject constructor(
    profileUpdates: ProfileRepository,
    private val repository: ProfileRootRepository,
    pageLoader: ProfilePageLoader,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<ProfileState, ProfileEvent>(firebaseAnalytics) {

    // number of revision pages that returned data so far
    private var pageCount: Int = 0

    // the page load under way, if any: a second load meanwhile would ask for the same page
    private var loadJob: Job? = null

    /**
     * A rendezvous channel: each send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val eventFlow = Channel<ProfileNavEvent>()
    val events = eventFlow.receiveAsFlow()

    private val progressState = MutableStateFlow(0f)
    val progress = progressState.asStateFlow()

    init {
        // A successful user update stores the user and then asks for the next page of revisions.
        profileUpdates.execute(ProfileRequest(false), viewModelScope) { result ->
            result.onSuccess { user -> setState { it.copy(user = user) }; loadProfile() }
        }

        loadProfile()

        pageLoader.execute(Unit, viewModelScope) { result ->
            result.onSuccess { loadProfile() }
        }

        observeConnectionStatus()
    }

    override fun createInitialState(): ProfileState = ProfileState()

    override fun handleEvent(event: ProfileEvent) {
        when (event) {
            is ProfileEvent.ProgressChanged -> viewModelScope.launch { progressState.emit(event.progress) }
            ProfileEvent.ConnectionRestored -> loadProfile()
            is ProfileEvent.RemoveUnauthorizedRevision -> {
                val revisions = state.revisions.toMutableList()
                // Only the first revision with a matching id is removed; with no match, the same
                // list is set back unchanged.
                val index = revisions.indexOfFirst { it.id == event.id }
                if (index >= 0) revisions.removeAt(index)
                setState { it.copy(revisions = revisions) }
            }
            is ProfileEvent.Navigate -> viewModelScope.launch { eventFlow.send(ProfileNavEvent.Navigate(event.destination)) }
            ProfileEvent.Retry -> loadProfile()
        }
    }

    /** Loads my comparisons again from the first page (back on the screen: a removed one is gone). */
    fun refreshState() {
        // Skipped while a load is running, so a page still arriving is not appended to the list
        // this method clears.
        if (loadJob?.isActive == true) return
        pageCount = 0
        setState { it.copy(revisions = emptyList()) }
        loadProfile()
    }

    private fun loadProfile() {
        if (loadJob?.isActive == true) return
        setState { state -> state.copy(isLoading = true) }
        // Requests the page after the last one that returned data. With pageCount 2 it asks for
        // page 3; five items raise pageCount to 3 and grow the list by five, while an empty page
        // leaves pageCount at 2, so the next load asks for page 3 again.
        loadJob = repository.execute(pageCount + 1, viewModelScope) { result ->
            result.onSuccess { newRevisions ->
                if (newRevisions.isNotEmpty())
                    pageCount++
                // append the new page to the revisions already shown
                val revisions = state.revisions.toMutableList()
                revisions.addAll(newRevisions.map { ProfileRevisionUiState(it) })
                setState { it.copy(isLoading = false, revisions = revisions) }
            }.onFailure { error ->
                setState { it.copy(isLoading = false) }
                // Sent from a new coroutine so the callback does not wait for a collector.
                viewModelScope.launch { eventFlow.send(ProfileNavEvent.Error(error)) }
            }
        }
    }
}
