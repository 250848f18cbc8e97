/*
 * Drives the revision menu screen's state from UI events, in an MVI style built on BaseViewModel.
 * Construction runs RevisionMenuInitAction against RevisionUpdates before initialize() is called,
 * and the starting state has all three flags false. Each RevisionMenuEvent becomes a dispatched
 * action, a coroutine in viewModelScope, or both. One-shot UI and navigation signals leave through
 * two channels exposed as flows.
 */
package com.weldevo.bestmirror.features.revision.menu.presentation

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import menustate.RevisionMenuEvent
import menustate.RevisionMenuState
import mvi.UiEvent
import mvi.UiState
import navigation.ScreenNavigator
import revision.RevisionRepository
import revision.RevisionUpdates
import revisionmenu.RevisionMenuAction
import revisionmenu.RevisionMenuCloseAction
import revisionmenu.RevisionMenuInitAction
import revisionmenu.RevisionMenuLaunchAction
import revisionmenu.RevisionMenuOpenAction
import revisionmenu.RevisionMenuRefreshAction
import revisionmenu.RevisionMenuShowAction
import settings.AppSettings
import settings.PreferenceStore
import usecase.execute

class RevisionMenuViewModel @Inject constructor(
    revisionUpdates: RevisionUpdates,
    internal val revisionRepository: RevisionRepository,
    private val preferences: PreferenceStore,
    private val appSettings: AppSettings,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel(firebaseAnalytics) {

    /**
     * Must be assigned before any code reads it, because a read before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: ScreenNavigator

    /**
     * This is a rendezvous channel, so a send suspends until a collector of events takes the
     * value, and receiveAsFlow hands each value to just one collector.
     */
    internal val eventChannel = Channel<UiEvent>()
    val events = eventChannel.receiveAsFlow()

    internal val navigationChannel = Channel<Unit>()
    val navigationEvents = navigationChannel.receiveAsFlow()

    init {
        execute(revisionUpdates, Unit, viewModelScope, RevisionMenuInitAction(this))
        initialize()
    }

    override fun createInitialState(): UiState {
        return RevisionMenuState(false, false, false)
    }

    override fun onEvent(event: UiEvent) {
        // Any event that is not a RevisionMenuEvent fails here with ClassCastException.
        when (val menuEvent = event as RevisionMenuEvent) {
            is RevisionMenuEvent.RevisionMenuOpenEvent -> {
                viewModelScope.launch(
                    block =
                    RevisionMenuOpenAction(
                        this,
                        menuEvent.dualScreenMode,
                        null
                    )
                )
            }
            RevisionMenuEvent.RevisionMenuRetryEvent -> {
                // Loading is dispatched before the preferences work starts, so the state reflects
                // the retry first.
                dispatchAction(RevisionMenuAction.Loading)
                execute(preferences, Unit, viewModelScope, RevisionMenuLaunchAction(this))
            }
            RevisionMenuEvent.RevisionMenuCloseEvent -> {
                dispatchAction(RevisionMenuCloseAction.Closing)
                viewModelScope.launch(block = RevisionMenuRefreshAction(this, null))
            }
            is RevisionMenuEvent.RevisionMenuLinkEvent -> {
                viewModelScope.launch(block = RevisionMenuShowAction(this, menuEvent.url, null))
            }
        }
    }
}
