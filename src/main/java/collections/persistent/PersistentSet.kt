/*
 * Read-only set whose remove and update return e1.b_2 results, with @UnsafeVariance permitting E
 * there.
 */
package collections.persistent

import androidx.compose.runtime.t1_2

interface PersistentSet<out E> :
    ImmutableSet<E>,
    Collection<E> {

    fun remove(element: Any?): e1.b_2<@UnsafeVariance E>

    fun update(transform: t1_2.c_2): e1.b_2<@UnsafeVariance E>
}
