package base

import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import mvi.UiEvent
import mvi.UiState

/**
 * Holds a screen's state, starting from [createInitialState]. Events reach [onEvent]; unless a
 * screen takes them there, they go on to [handleEvent].
 */
abstract class BaseViewModel(protected val firebaseAnalytics: FirebaseAnalytics) : ViewModel() {

    private val _state: MutableStateFlow<UiState> by lazy { MutableStateFlow(createInitialState()) }
    val state: StateFlow<UiState> get() = _state.asStateFlow()

    protected abstract fun createInitialState(): UiState

    /** Starts the state over from [createInitialState], once the subclass is fully built. */
    fun initialize() {
        _state.value = createInitialState()
    }

    fun currentState(): UiState = _state.value

    fun updateState(reduce: UiState.() -> UiState) = _state.update(reduce)

    open fun onEvent(event: UiEvent) = handleEvent(event)

    protected open fun handleEvent(event: UiEvent) {}

    fun sendEvent(event: UiEvent) = onEvent(event)
}
