package com.weldevo.bestmirror.base.presentation

import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds a screen's state, starting from [createInitialState]; events sent with [sendEvent] are
 * handled by [handleEvent], which changes the state with [updateState].
 */
abstract class BaseViewModel(protected val firebaseAnalytics: FirebaseAnalytics) : ViewModel() {

    private val _state: MutableStateFlow<UiState> by lazy { MutableStateFlow(createInitialState()) }
    val state: StateFlow<UiState> get() = _state.asStateFlow()

    val currentState: UiState get() = _state.value

    protected abstract fun createInitialState(): UiState

    protected abstract fun handleEvent(event: UiEvent)

    /** Starts the state over from [createInitialState], once the subclass is fully built. */
    fun initialize() {
        _state.value = createInitialState()
    }

    fun updateState(reduce: UiState.() -> UiState) = _state.update(reduce)

    fun sendEvent(event: UiEvent) = handleEvent(event)
}
