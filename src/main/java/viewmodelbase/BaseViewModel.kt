/*
 * Keeps a replace-only state and an event pipe: onEvent pushes into a shared flow without
 * suspending, and observeEvents launches a collector in viewModelScope that passes each event to
 * handleEvent.
 */
package viewmodelbase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uicontract.UiEvent
import uicontract.UiState

/**
 * Holds a screen's state in [viewState], starting from [createInitialState]. Events sent with
 * [onEvent] are handled in order by [handleEvent] once [observeEvents] has started.
 */
abstract class BaseViewModel(protected val firebaseAnalytics: FirebaseAnalytics) : ViewModel() {

    /**
     * Lazy, so the abstract createInitialState runs on first read, not while the base constructor
     * runs and before subclass fields are set.
     */
    private val _viewState: MutableStateFlow<UiState> by lazy { MutableStateFlow(createInitialState()) }
    val viewState: StateFlow<UiState> get() = _viewState.asStateFlow()

    private val events = MutableSharedFlow<UiEvent>(extraBufferCapacity = 64)

    protected abstract fun createInitialState(): UiState

    protected abstract fun handleEvent(event: UiEvent)

    fun setState(state: UiState) {
        _viewState.value = state
    }

    fun observeEvents() {
        viewModelScope.launch { events.collect { handleEvent(it) } }
    }

    fun onEvent(event: UiEvent) {
        // With no collector the event is lost, because the flow replays nothing; with a collector,
        // a full 64-slot buffer makes tryEmit return false and drop the event.
        events.tryEmit(event)
    }
}
