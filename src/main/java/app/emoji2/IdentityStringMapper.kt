/*
 * Casts its input to String; any other value, including null, fails the cast.
 */
package app.emoji2

object IdentityStringMapper : (Any?) -> String {
    override fun invoke(item: Any?): String = item as String
}
