/*
 * Wraps a no-argument callback as a function object that forwards each call.
 */
package app.search

class ActionLambda(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
