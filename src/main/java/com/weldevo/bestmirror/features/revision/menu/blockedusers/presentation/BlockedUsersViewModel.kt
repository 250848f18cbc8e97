/*
 * Holds the blocked-users screen state and turns UI events into use-case calls. On creation it
 * sets the idle state, starts loading the list and begins observing events. Each use-case call
 * gets a callback built with this view model, and the unblock callback also gets the user id.
 * Unblock shows the loading state before removing a user, and Retry resets to idle and loads the
 * list again.
 */
package com.weldevo.bestmirror.features.revision.menu.blockedusers.presentation

import androidx.lifecycle.viewModelScope
import blockedusersdomain.GetBlockedUsersUseCase
import blockedusersdomain.UnblockUserUseCase
import blockedusersscreen.LoadBlockedUsersCallback
import blockedusersscreen.UnblockUserCallback
import blockedusersscreen.idleState
import blockedusersscreen.loadingState
import blockedusersstate.BlockedUsersEvent
import blockedusersstate.BlockedUsersState
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import eventchannel.MutableEventFlow
import eventstreamext.asEventFlow
import javax.inject.Inject
import uicontract.UiEvent
import uicontract.UiState
import usecase.invoke
import viewmodelbase.BaseViewModel

@HiltViewModel
class BlockedUsersViewModel @Inject constructor(
    private val loadBlockedUsers: GetBlockedUsersUseCase,
    private val unblockUser: UnblockUserUseCase,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel(firebaseAnalytics) {

    private val mutableEvents = MutableEventFlow()
    val events = mutableEvents.asEventFlow()

    init {
        setState(idleState)
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared.
        loadBlockedUsers(Unit, viewModelScope, LoadBlockedUsersCallback(this))
        observeEvents()
    }

    override fun handleEvent(event: UiEvent) {
        when (val blockedUsersEvent = event as BlockedUsersEvent) {
            is BlockedUsersEvent.Unblock -> {
                // Loading is set before the call, so the fragment's overlay shows while the
                // unblock runs.
                setState(loadingState)
                val id = blockedUsersEvent.userId
                unblockUser(id, viewModelScope, UnblockUserCallback(this, id))
            }

            BlockedUsersEvent.Retry -> {
                setState(idleState)
                loadBlockedUsers(Unit, viewModelScope, LoadBlockedUsersCallback(this))
            }
        }
    }

    override fun createInitialState(): UiState = BlockedUsersState(false)
}
