/*
 * Given an index, fetches the list item and returns what transform yields for it.
 */
package app.search

class IndexedVideoMapper(
  val items: List<Any?>,
  transform: NullVideoResultLambda
) : (Int) -> Any? {
  val transform: (Any?) -> Any? = transform

  override fun invoke(index: Int): Any? {
    val item = items[index]
    return transform(item)
  }
}
