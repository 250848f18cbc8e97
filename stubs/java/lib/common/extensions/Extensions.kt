// Stand-in for the developer's own support library (lib.common, not served): LiveData and
// navigation extensions.
package lib.common.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavController

/** Hands each value to [onChanged] while [owner] is active. */
fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(owner) { onChanged(it) }
}

/** The latest values of both sources as a pair; a source without a value yet gives null. */
fun <A, B> LiveData<A>.zip(other: LiveData<B>): LiveData<Pair<A?, B?>> {
    val result = MediatorLiveData<Pair<A?, B?>>()
    result.addSource(this) { result.value = Pair(it, other.value) }
    result.addSource(other) { result.value = Pair(value, it) }
    return result
}

/** Navigates by [actionId] unless the current destination does not know that action. */
fun NavController.navigateSafe(actionId: Int) {
    if (currentDestination?.getAction(actionId) != null) {
        navigate(actionId)
    }
}
