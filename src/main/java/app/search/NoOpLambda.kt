package app.search

// Gives every item no content type.
object NoOpLambda : (Any?) -> Any? {
    /**
     * Ignores the item, so content type never depends on item data.
     */
    override fun invoke(item: Any?): Any? = null
}
