package com.weldevo.bestmirror.features.revision.splash.presentation

import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import mvi.UiEvent
import mvi.UiState
import repository.SplashNavigator
import repository.SplashRepository
import splashstate.SplashEvent
import splashstate.SplashState
import core.BaseViewModel

@HiltViewModel
class RevisionSplashViewModel @Inject constructor(
    private val repository: SplashRepository,
    private val navigator: SplashNavigator,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel(firebaseAnalytics) {

    /**
     * The last event is replayed, so a collector that starts late or after a configuration change
     * still receives it.
     */
    private val _event = MutableSharedFlow<SplashEvent>(replay = 1)
    val event: SharedFlow<SplashEvent> = _event.asSharedFlow()

    /**
     * Loading starts once per ViewModel instance, so a recreated fragment does not trigger a
     * second load.
     */
    init {
        viewModelScope.launch {
            repository.loadSplash {
                // The offline screen takes precedence whenever the repository allows it. Otherwise
                // a signed-in user goes on to the feed, and anyone else sees the start screen.
                val event = when {
                    repository.canShowOfflineFragment(it) -> SplashEvent.ShowOffline
                    navigator.navigateToRevision() -> return@loadSplash
                    else -> SplashEvent.ShowStart
                }
                _event.emit(event)
            }
        }
    }

    override fun createInitialState(): UiState = SplashState()

    override fun onEvent(event: UiEvent) {
        // The splash screen handles no UI events.
    }
}
