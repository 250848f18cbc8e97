package size

/**
 * A [SizeResolver] resolves a [Size2] asynchronously.
 */
interface SizeResolver {
    /**
     * May suspend until a size is known; fixed resolvers return at once.
     */
    suspend fun size(): Size2
}
