/*
 * Returns the size given at construction without suspending; two resolvers are equal, with
 * matching hash codes, when their sizes are equal.
 */
package size

/**
 * A [SizeResolver] that resolves the [Size2] immediately.
 */
class FixedSizeResolver(private val resolvedSize: Size2) : SizeResolver {

    override suspend fun size() = resolvedSize

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeResolver && resolvedSize == other.resolvedSize
    }

    override fun hashCode() = resolvedSize.hashCode()
}
