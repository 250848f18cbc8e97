/*
 * Read-only map whose builder is a mutable map that builds an ImmutableMap.
 */
package collections.persistent

interface ImmutableMap<K, out V> : Map<K, V> {

    interface MapBuilder<K, V> : MutableMap<K, V> {
        fun build(): ImmutableMap<K, V>
    }

    fun builder(): MapBuilder<K, @UnsafeVariance V>
}
