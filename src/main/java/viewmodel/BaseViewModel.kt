package viewmodel

import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/**
 * Holds a screen's state of type [S], starting from [createInitialState]. Events of type [E]
 * reach [onEvent]; unless a screen takes them there, they go on to [handleEvent].
 */
abstract class BaseViewModel<S, E>(protected val firebaseAnalytics: FirebaseAnalytics) : ViewModel() {

    private val _state: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }
    val uiStateFlow: StateFlow<S> get() = _state.asStateFlow()

    protected abstract fun createInitialState(): S

    /** Starts the state over from [createInitialState], once the subclass is fully built. */
    fun initialize() {
        _state.value = createInitialState()
    }

    /** Publishes the screen's first state, once the subclass is fully built. */
    fun loadInitialData() = initialize()

    fun currentState(): S = _state.value

    fun setState(reduce: (S) -> S) = _state.update(reduce)

    fun updateState(reduce: (S) -> S) = setState(reduce)

    open fun onEvent(event: E) = handleEvent(event)

    protected open fun handleEvent(event: E) {}

    fun sendEvent(event: E) = onEvent(event)

    private val destinations = Channel<Int>(Channel.BUFFERED)

    /** The screens (nav graph ids) the view model sends the user to, each handed out once. */
    val destinationFlow: Flow<Int> = destinations.receiveAsFlow()

    protected fun navigate(destination: Int) {
        destinations.trySend(destination)
    }
    /**
     * The device's connection reaches the screen, not the view model: the screen's base checks it on
     * each resume (register.BaseFragment.onConnectionChanged), so there is nothing to follow here.
     */
    protected fun observeConnectionStatus() = Unit
}
