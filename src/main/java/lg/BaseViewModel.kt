package lg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mg.UiEffect
import mg.UiEvent
import mg.UiState

/**
 * Holds a screen's state, starting from [createInitialState], and hands one-off effects sent
 * with [emit] to the screen through [effect], each to one collector.
 */
abstract class BaseViewModel(protected val firebaseAnalytics: FirebaseAnalytics) : ViewModel() {

    private val _state: MutableStateFlow<UiState> by lazy { MutableStateFlow(createInitialState()) }
    val state: StateFlow<UiState> get() = _state.asStateFlow()

    private val effects = Channel<UiEffect>()
    val effect: Flow<UiEffect> = effects.receiveAsFlow()

    protected abstract fun createInitialState(): UiState

    abstract fun onEvent(event: UiEvent)

    /** Starts the state over from [createInitialState], once the subclass is fully built. */
    fun start() {
        _state.value = createInitialState()
    }

    fun emit(effect: UiEffect) {
        viewModelScope.launch { effects.send(effect) }
    }
}
