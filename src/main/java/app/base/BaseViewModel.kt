package app.base

import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds a screen's state, starting from [createInitialState]; events sent through [onEvent] are
 * handled by [handleEvent], which changes the state with [updateState].
 */
abstract class BaseViewModel<S, E>(protected val firebaseAnalytics: FirebaseAnalytics) : ViewModel() {

    private val _state: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }
    val state: StateFlow<S> get() = _state.asStateFlow()

    protected abstract fun createInitialState(): S

    protected abstract fun handleEvent(event: E)

    fun currentState(): S = _state.value

    fun onEvent(event: E) = handleEvent(event)

    fun sendEvent(event: E) = onEvent(event)

    fun updateState(reduce: (S) -> S) = _state.update(reduce)
}
