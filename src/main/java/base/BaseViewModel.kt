package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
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

    /** Publishes the screen's first state, once the subclass is fully built. */
    fun loadData() = initialize()

    /** What the screen did, handed on as its event. */
    fun action(action: UiEvent) = sendEvent(action)

    /** An offer screen's product price is known: its state shows [price]. */
    fun showLoadingFlow(price: String) = updateState { (this as OfferState).withPrice(price) }

    /**
     * An offer screen's products are both known: its state shows [message] percent off the regular
     * price [duration], and the sale layout when [title] is true.
     */
    fun showMessageFlow(message: Int, duration: String?, title: Boolean) =
        updateState { (this as OfferState).withOffer(message, duration, title) }

    private val effects = Channel<Any>(Channel.BUFFERED)

    /** One-off things the screen does (close, loading, messages), each handed out once. */
    val effect: Flow<Any> = effects.receiveAsFlow()

    fun emitEffect(effect: () -> Any) {
        effects.trySend(effect())
    }

    /** Hands [message] to the screen to show. */
    suspend fun showMessage(message: String) = effects.send(message)
}
