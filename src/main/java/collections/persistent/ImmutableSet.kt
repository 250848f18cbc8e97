/*
 * Read-only set type that adds nothing beyond Set.
 */
package collections.persistent

interface ImmutableSet<out E> : Set<E>, Collection<E>
