package profileedit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds a screen's state [S] (a [U], the screens' state kind), starting from [createInitialState];
 * events [E] sent with [sendEvent] are handled by [handleEvent]. [A] names the screen's actions.
 */
abstract class BaseViewModel<E, S : U, U, A>(protected val firebaseAnalytics: FirebaseAnalytics) : ViewModel() {

    private val _state: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }
    val state: StateFlow<S> get() = _state.asStateFlow()

    val currentState: S get() = _state.value

    protected abstract fun createInitialState(): S

    protected abstract fun handleEvent(event: E)

    /** Starts the state over from [createInitialState], once the subclass is fully built. */
    fun initialize() {
        _state.value = createInitialState()
    }

    fun updateState(reduce: S.() -> S) = _state.update(reduce)

    fun sendEvent(event: E) = handleEvent(event)

    /** Runs [action] in the view model's scope. */
    fun performAction(action: suspend () -> Unit): Job = viewModelScope.launch { action() }
}
