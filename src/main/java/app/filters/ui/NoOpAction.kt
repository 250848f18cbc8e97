/*
 * Shared do-nothing function object, used as a default click handler.
 */
package app.filters.ui

class NoOpAction : () -> Unit {

    override fun invoke() {
    }

    companion object {

        val Instance = NoOpAction()
    }
}
