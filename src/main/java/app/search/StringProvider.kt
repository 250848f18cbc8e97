/*
 * Wraps a fixed string as a function that returns it.
 */
package app.search

class StringProvider(private val value: String) : () -> String {
    override fun invoke(): String {
        return value
    }
}
