// Stand-in for the developer's own support library (lib.core, not served): LiveDataUtils of
// lib.core.extensions, observing a LiveData for a lifecycle owner.
package lib.core.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

object LiveDataUtils {

    /** Hands each value of [data] to [onChanged] while [owner] is active. */
    @JvmStatic
    fun <T> observe(data: LiveData<T>, owner: LifecycleOwner, onChanged: (T) -> Unit) {
        data.observe(owner) { onChanged(it) }
    }
}
