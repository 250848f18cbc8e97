package app.search

/**
 * Singleton function that discards its argument and yields null every time.
 */
object NullVideoResultLambda : (Any?) -> Any? {
  override fun invoke(input: Any?): Any? {
    return null
  }
}
