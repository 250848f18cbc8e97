/*
 * Read-only list whose update operations return a PersistentList result rather than Unit or
 * Boolean, with mutate and builder working through c1 types. @UnsafeVariance lets E appear as a
 * parameter despite its out variance.
 */
package collections.persistent

interface PersistentList<out E> :
    ImmutableList<E>,
    Collection<E> {

    fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>

    fun add(element: @UnsafeVariance E): PersistentList<E>

    fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>

    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    fun removeAt(index: Int): PersistentList<E>

    fun remove(element: @UnsafeVariance E): PersistentList<E>

    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    fun mutate(transform: c1.b_2.a): PersistentList<E>

    fun builder(): c1.e_2<@UnsafeVariance E>
}
