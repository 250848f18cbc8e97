/*
 * Looks up items by numeric index, but the mapper discards the element and returns null.
 */
package app.emoji2

class IndexedNullMapper(
    val items: List<*>,
    val mapper: NullMapper,
) : (Any?) -> String? {
    override fun invoke(item: Any?): String? {
        return mapper(items[(item as Number).toInt()])
    }
}
