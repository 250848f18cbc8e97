/*
 * Declares a read-only list interface and a sublist view that reads its source list by offset
 * instead of copying elements.
 */
package collections.persistent

import androidx.compose.foundation.layout.v0_2

interface ImmutableList<out E> : List<E>, Collection<E> {

    // View of [source] from [fromIndex] (inclusive) to toIndex (exclusive)
    class SubList<out E>(
        val source: ImmutableList<E>,
        val fromIndex: Int,
        toIndex: Int
    ) : AbstractList<E>(), ImmutableList<E> {
        override val size: Int

        override fun get(index: Int): E {
            v0_2.i(index, size)
            val sourceIndex = fromIndex + index
            return source[sourceIndex]
        }

        /**
         * Nested views point at the same source with offsets added, so subList(1, 3) of a view
         * starting at 2 covers source indices 3 until 5.
         */
        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            v0_2.k(fromIndex, toIndex, size)
            return SubList(source, fromIndex + this.fromIndex, toIndex + this.fromIndex)
        }

        init {
            v0_2.k(fromIndex, toIndex, source.size)
            size = toIndex - fromIndex
        }
    }
}
