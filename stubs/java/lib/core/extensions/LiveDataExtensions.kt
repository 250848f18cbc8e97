// Stand-in for the developer's own support library (lib.core, not served): the LiveData, view
// model and navigation extensions of lib.core.extensions.
package lib.core.extensions

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Hands each value to [onChanged] while [owner] is active. */
fun <T> LiveData<T>.observeData(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(owner) { onChanged(it) }
}

/** The latest values of both sources as a pair, once each has a value. */
fun <A, B> LiveData<A>.combineWith(other: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()
    var first: A? = null
    var second: B? = null
    var hasFirst = false
    var hasSecond = false
    result.addSource(this) {
        first = it
        hasFirst = true
        @Suppress("UNCHECKED_CAST")
        if (hasSecond) result.value = Pair(it, second as B)
    }
    result.addSource(other) {
        second = it
        hasSecond = true
        @Suppress("UNCHECKED_CAST")
        if (hasFirst) result.value = Pair(first as A, it)
    }
    return result
}

/** Runs [block] in the view model's scope. */
fun ViewModel.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(block = block)

/** Navigates by [actionId] unless the current destination does not know that action. */
fun NavController.navigateTo(actionId: Int, args: Bundle? = null) {
    if (currentDestination?.getAction(actionId) != null) {
        navigate(actionId, args)
    }
}
