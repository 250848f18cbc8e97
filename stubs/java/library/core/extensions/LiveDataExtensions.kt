// Stand-in for the developer's own support library (library.core, not served): the LiveData and
// navigation extensions of library.core.extensions.
package library.core.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavController

/** Hands each value to [onChanged] while [owner] is active. */
fun <T> LiveData<T>.observeData(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(owner) { onChanged(it) }
}

/** The latest values of both sources as a pair; a source without a value yet gives null. */
fun <A, B> combine(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> {
    val result = MediatorLiveData<Pair<A?, B?>>()
    result.addSource(first) { result.value = Pair(it, second.value) }
    result.addSource(second) { result.value = Pair(first.value, it) }
    return result
}

/** Navigates by [actionId] unless the current destination does not know that action. */
fun navigate(navController: NavController, actionId: Int) {
    if (navController.currentDestination?.getAction(actionId) != null) {
        navController.navigate(actionId)
    }
}
