package app.search

/**
 * Function object that ignores its input and always returns null.
 */
object NullResultLambda : (Any?) -> Any? {
  override fun invoke(input: Any?): Any? {
    return null
  }
}
