/*
 * Maps every input to null, whatever its value.
 */
package app.emoji2

object NullMapper : (Any?) -> String? {
    override fun invoke(item: Any?): String? = null
}
