/*
 * Maps a list index to the transform's result for the item at that position.
 */
package app.search

class IndexedSectionMapper(
  val items: List<Any?>,
  transform: NullSectionResultLambda
) : (Int) -> Any? {
  val transform: (Any?) -> Any? = transform

  override fun invoke(index: Int): Any? {
    val item = items[index]
    return transform(item)
  }
}
