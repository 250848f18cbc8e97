// Stand-in for the developer's own support library (library.core, not served): LiveDataUtils of
// library.core.extensions, observing one LiveData or the pair of two.
package library.core.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

object LiveDataUtils {

    /** Hands each value of [data] to [onChanged] while [owner] is active. */
    @JvmStatic
    fun <T> observe(data: LiveData<T>, owner: LifecycleOwner, onChanged: (T) -> Unit) {
        data.observe(owner) { onChanged(it) }
    }

    /** The latest values of both sources as a pair; a source without a value yet gives null. */
    @JvmStatic
    fun <A, B> combine(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> =
        library.core.extensions.combine(first, second)
}
