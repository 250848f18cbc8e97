package core

import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import mvi.UiEvent
import mvi.UiState

/** Holds a screen's state, starting from [createInitialState]; [onEvent] takes the screen's events. */
abstract class BaseViewModel(protected val firebaseAnalytics: FirebaseAnalytics) : ViewModel() {

    private val _state: MutableStateFlow<UiState> by lazy { MutableStateFlow(createInitialState()) }
    val state: StateFlow<UiState> get() = _state.asStateFlow()

    protected abstract fun createInitialState(): UiState

    abstract fun onEvent(event: UiEvent)

    /** Starts the state over from [createInitialState], once the subclass is fully built. */
    fun observeState() {
        _state.value = createInitialState()
    }

    fun setState(reduce: UiState.() -> UiState) = _state.update(reduce)
}
