/*
 * Reads the input as a numeric index, e.g. 2.0 gives items[2], then casts that element to String.
 */
package app.emoji2

class IndexedItemMapper(
    val items: List<*>,
    val mapper: IdentityStringMapper,
) : (Any?) -> String {
    override fun invoke(item: Any?): String {
        return mapper(items[(item as Number).toInt()])
    }
}
