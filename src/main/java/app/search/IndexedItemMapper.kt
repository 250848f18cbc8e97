/*
 * Returns the transform's result for the list item at a given index; an out-of-range index throws.
 */
package app.search

class IndexedItemMapper(
  val items: List<Any?>,
  transform: NullResultLambda
) : (Int) -> Any? {
  val transform: (Any?) -> Any? = transform

  override fun invoke(index: Int): Any? {
    val item = items[index]
    return transform(item)
  }
}
